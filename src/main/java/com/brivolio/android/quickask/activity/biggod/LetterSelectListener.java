/*
 * Jumps the game list to the letter picked on the side bar by asking the adapter for that
 * section's first position.
 */
package com.brivolio.android.quickask.activity.biggod;

import com.brivolio.android.quickask.view.lettersidebar.OnLetterSelectedListener;

// 内部类：列表滚动监听器
class LetterSelectListener implements OnLetterSelectedListener {
    final BigGodActivity activity;
    LetterSelectListener(BigGodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String s) {
        String letter = s;
        // Only the first character is used. -1 means no section starts with that letter, and the
        // list is left where it is.
        int position = activity.gameAdapter.findSectionPosition(letter.charAt(0));
        if (position != -1) {
            activity.gameListView.setSelection(position);
        }
    }
}
