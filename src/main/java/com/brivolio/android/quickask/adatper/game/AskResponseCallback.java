/*
 * Parses the reply to the game-submit POST made by GameListAdapter.submitGame into Common, then
 * calls loadTakeQuestions(1) on the adapter's activity only when error_code is "0"; network
 * failures and other codes change nothing.
 */
package com.brivolio.android.quickask.adatper.game;

import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;

class AskResponseCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final GameListAdapter owner;
    
    AskResponseCallback(GameListAdapter parent) {
        this.owner = parent;
    }
    
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException exception, String message) {
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		Common common = JsonUtils.fromJson(responseInfo.result, Common.class);
		// A null body or a missing error_code would throw here.
		if (common.error_code.equals("0")) {
			owner.activity.loadTakeQuestions(1);
		}else if(common.error_code.equals("202")){
			
		}
	}

}
