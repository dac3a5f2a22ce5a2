/*
 * Scrolls the game list to the first row under the letter tapped on the sidebar. When
 * findSectionPosition returns -1 because no row matches, the list stays where it is.
 */
package com.brivolio.android.quickask.activity.quick;

import com.brivolio.android.quickask.view.lettersidebar.OnLetterSelectedListener;

class LetterSidebarCallback implements OnLetterSelectedListener {
    final QuickAskActivity activity;

    LetterSidebarCallback(QuickAskActivity activity) {
        this.activity = activity;
    }

    public void onLetterSelected(String letter) {
        int position = this.activity.listAdapter.findSectionPosition(letter.charAt(0));
        if (position != -1)
            this.activity.gameList.setSelection(position);
    }
}
