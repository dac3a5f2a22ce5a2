/*
 * Holds the server endpoint addresses as public static strings, built once from appName and the
 * two base addresses when the class is first loaded. The ending of each string shows what a caller
 * may append. One ending in a query such as ?channel=3 takes further parameters with &. One ending
 * in a slash or a bare name needs a path or a ? first. Because the fields are not final,
 * reassigning appName or a base address later does not rebuild the strings already derived from
 * it.
 */
package com.brivolio.android.quickask;

/**
 * 全局参数设置文件。
 */
public class AppUrls {
	 /**
	  * Used both as a path segment and as the app_name query value in most entries. It must come
	  * first because static fields are initialised in textual order, and the compiler rejects
	  * reading a later field by its simple name.
	  */
	 public static String appName = "quickask";
	
	    /**
	     * Ends in a slash, so derived entries append a segment directly; loginUrl, for example,
	     * becomes userBaseUrl followed by login/quickask/?channel=3.
	     */
	    public static String userBaseUrl = "http://user.answerhub.example/";
	    /**
	     * Several later entries write this same host out literally instead of using this field, so
	     * changing it does not move them.
	     */
	    public static String askBaseUrl = "http://ask.answerhub.example/";

	    /**
	     * The fixed channel=3 query repeats through most entries as a literal, so changing the
	     * channel means editing each string.
	     */
	    public static String versionUrl = "http://v.mobileportal.example/version/"+appName+"/?channel=3";
	    /**
	     * Names the app as a literal and uses a different channel value, so it does not follow a
	     * change to appName.
	     */
	    public static String downloadUrl = "http://manage.mobileportal.example/bin/download.php?app_name=quickask&channel=1006";
	    /**
	     * This entry and the two beside it already end in a query, so any extra parameter must
	     * start with &.
	     */
	    public static String pushUrl = "http://v.mobileportal.example/andriodPush/"+appName+"/?channel=3";
	    public static String notificationUrl = "http://v.mobileportal.example/noti/"+appName+"/?channel=3";
	    
	    /**
	     * Has no trailing slash or query, so a caller adds its own separator first; the host is
	     * written out rather than taken from askBaseUrl.
	     */
	    public static String discoverListUrl = "http://ask.answerhub.example/DiscoverList/"+appName;

	    //用户相关接口
	    public static String registerUrl = userBaseUrl+"register/"+appName+"/?channel=3";
	    /**
	     * Login and register carry only channel=3, while most entries after them also repeat
	     * appName as app_name, giving for example userBaseUrl plus
	     * logout/quickask/?channel=3&app_name=quickask.
	     */
	    public static String loginUrl = userBaseUrl+"login/"+appName+"/?channel=3";
	    public static String logoutUrl = userBaseUrl+"logout/"+appName+"/?channel=3&app_name="+appName;
	    public static String userInfoUrl = userBaseUrl+"getUserInfo/"+appName+"/?channel=3&app_name="+appName;
	    public static String modifyPasswordUrl = userBaseUrl+"modifyPassword/"+appName+"/?channel=3&app_name="+appName;
	    public static String modifyNicknameUrl = userBaseUrl+"modifyNickname/"+appName+"/?channel=3&app_name="+appName;
	    /**
	     * Ends in a slash with no query, unlike its neighbours, so a query added here must start
	     * with ?.
	     */
	    public static String collectUrl = userBaseUrl+"collect/"+appName+"/";
	    public static String myCollectionsUrl = userBaseUrl+"getMyCollections/"+appName+"/?channel=3&app_name="+appName;
	    public static String focusManitoUrl = userBaseUrl+"focusManito/"+appName+"/?channel=3&app_name="+appName;
	    public static String myFocusedManitoUrl = userBaseUrl +"getMyFocusedManito/"+appName+"/?channel=3&app_name="+appName;
	    public static String gameListUrl = userBaseUrl+"gameList/"+appName+"/?channel=3&app_name="+appName;
	    public static String expertListUrl = userBaseUrl+"getExpertList/"+appName+"/?channel=3&app_name="+appName;
	    public static String fansUrl = userBaseUrl+"getFans/"+appName+"/?channel=3&app_name="+appName;
	    public static String manitoNewQaListUrl = userBaseUrl+"manitoNewQaList/"+appName+"/?channel=3&app_name="+appName;
	    public static String qaDetailUrl = userBaseUrl+"getQaDetail/"+appName+"/?channel=3&app_name="+appName;
	    public static String manitoDetailUrl = userBaseUrl+"manitoDetail/"+appName+"/?channel=3&app_name="+appName;
	    public static String modifyAvatarUrl = userBaseUrl+"modifyAvatar/"+appName+"/?channel=3&app_name="+appName; 
	    /**
	     * The quickquestion entries mix two hosts: these two build on userBaseUrl and end in a
	     * slash, while the following ones write the ask host out and end with the bare app name.
	     */
	    public static String quickQuestionUrl = userBaseUrl+"quickquestion/"+appName+"/";
	    public static String quickQuestionImgUrl = userBaseUrl+"quickquestionimg/"+appName+"/";
	    public static String quickQuestionBaseUrl = "http://ask.answerhub.example/quickquestion/"+appName;
	    public static String quickQuestionAutoAnswerUrl = "http://ask.answerhub.example/quickquestionautoanswer/"+appName;
	    public static String quickVagueQuestionUrl = "http://ask.answerhub.example/quickvaguequestion/"+appName;
	    public static String keepQuickQuestionUrl = "http://ask.answerhub.example/keepquickquestion/"+appName;
	    public static String quickQuestionKeepAutoAnswerUrl = "http://ask.answerhub.example/quickquestionkeepautoanswer/"+appName;
	    public static String questionUrl = "http://ask.answerhub.example/question/"+appName;
	    public static String answerUrl = "http://ask.answerhub.example/getAnswer/"+appName;
	    public static String answerDetailUrl = "http://ask.answerhub.example/getAnswerDetail/"+appName;
	    public static String questionImagesUrl = "http://ask.answerhub.example/questionImages/"+appName;
	    /**
	     * The channel and app_name parts are joined as separate literals, but the result has the
	     * same form as the entries above.
	     */
	    public static String cancelFocusManitoUrl = userBaseUrl+"cancelFocusManito/"+appName+"/?channel=3"+"&app_name="+appName;
	    public static String quickKeepQuestionImgUrl = "http://ask.answerhub.example/quickkeepquestionimg/"+appName;
	    public static String myCollectionsListUrl = userBaseUrl+"myCollectionsList/"+appName+"/?channel=3"+"&app_name="+appName;

	    /**
	     * From here, entries mostly build on askBaseUrl. They are interleaved with literal ask
	     * host strings that do not follow a change to askBaseUrl.
	     */
	    public static String setUserHotGamesIndexUrl = askBaseUrl+"setUserHotGamesIndex/"+appName+"/?channel=3&app_name="+appName;
	    public static String setUserHotGamesUrl = askBaseUrl+"setUserHotGames/"+appName+"/?channel=3&app_name="+appName;
	    public static String discoverDetailUrl = "http://ask.answerhub.example/Discoverdetail/"+appName;
	    public static String activityDetailUrl = "http://ask.answerhub.example/activityDetail/"+appName;
	    public static String hotGamesUrl = askBaseUrl+"getHotGames/"+appName;
	    /**
	     * Ends in a slash after appName, while hotGamesUrl just above does not, so the two need
	     * different separators when a caller appends to them.
	     */
	    public static String getHotPointsUrl = askBaseUrl+"getHotPoints/"+appName+"/";
	    public static String setCommentUrl =  "http://ask.answerhub.example/setComment/"+appName;
	    public static String getCommentUrl =  "http://ask.answerhub.example/getComment/"+appName+"/?channel=3";
	    public static String setAskInfoCountUrl =  "http://ask.answerhub.example/setAskInfoCount/"+appName;
	    public static String deleteUserHotPointsUrl =  askBaseUrl+"deleteUserHotPoints/"+appName;
	    public static String feedbackProblemUrl = askBaseUrl+"feedbackProblem/"+appName+"/?channel=3&app_name="+appName;
	    public static String versionMessageUrl = askBaseUrl+"versionMessage/"+appName+"/?channel=3";
	    public static String currentVersionUrl = askBaseUrl+"currentVersion/"+appName+"/?channel=3&app_name="+appName;
	    public static String myQuestionsUrl = userBaseUrl + "myQuestions/" + appName + "/?channel=3&app_name=" + appName;
	    public static String keepQuickQuestionListUrl = "http://ask.answerhub.example/getkeepquickquestionlist/"+appName;
	    /**
	     * This entry has no query while qaListByThemeUrl below has one, so the first parameter
	     * added must start with ? here and with & there.
	     */
	    public static String qaListByGameIdUrl = askBaseUrl +"qaListByGameId2/"+appName;
	    public static String qaListByThemeUrl = askBaseUrl +"qaListByTheme2/"+appName+"/?channel=3"+"&app_name="+appName;
	    public static String manitoHistoryUrl = userBaseUrl + "getManitoHistory/"+appName+"/?channel=3&app_name="+appName;
	    public static String quickQuestionListUrl = askBaseUrl+"getquickquestionlist/"+appName+"/?channel=3&app_name="+appName;
	    /**
	     * Writes the user host out instead of using userBaseUrl.
	     */
	    public static String cancelCollectionUrl = "http://user.answerhub.example/cancelCollection/"+appName; 
	    public static String setUserTokenUrl = "http://ask.answerhub.example/setUserToken/" +appName;
	    public static String activityListUrl = "http://ask.answerhub.example/activityList/" +appName;
	    /**
	     * Ends in ?, so a caller appends its first name=value pair directly with no separator.
	     */
	    public static String shareUrl = "http://ask.answerhub.example/share/" + appName +"?";
	    public static String recommThemeUrl = askBaseUrl +"recommThemeImprove2/" + appName+"/";
	    public static String themesUrl = askBaseUrl + "getThemes/" + appName + "/";
	    public static String setUserHotPointsUrl = askBaseUrl + "setUserHotPoints/" + appName + "/";
	    public static String userFavorHotPointsUrl = askBaseUrl + "getUserFavorHotPoints/" + appName + "/";
	    
	    //活动相关
	    public static String signUpIntroduceUrl = askBaseUrl + "signUpIntroduce/" + appName + "/";
	    public static String signUpUrl = askBaseUrl + "signUp/" + appName + "/";
	    /**
	     * Uses its own host and ends in index?, so it follows neither base address nor appName,
	     * and parameters are appended directly.
	     */
	    public static String signUpShareUrl = "http://q.answerhub.example/signUpShare/index?";
	     
	    //消息
	    public static String messageUrl = askBaseUrl + "message/" + appName+ "/?channel=3";
	    
	    public static String newAnswerStatusUrl = userBaseUrl + "newAnswerStatus/"+appName+"/?channel=3"+"&app_name="+appName;
	    
	    //第三方登陆
	    public static String thirdPartyLoginUrl = userBaseUrl + "thirdPartyLogin/"+appName+"/?channel=3"+"&app_name="+appName;
	    /**
	     * Like most entries from here on, ends in a slash and carries neither channel nor
	     * app_name.
	     */
	    public static String setMistakeUrl = askBaseUrl + "setMistake/"+appName+"/";
	    
	    //第三方登陆
	    public static String bindQqUrl = userBaseUrl + "bindQQ/"+appName+"/";
	    
	    //等级
	    public static String levelAndMedalUrl = userBaseUrl + "levelAndMedalDetails/"+appName+"/";
	    
	    public static String recommTheme3Url = askBaseUrl + "recommTheme3/"+appName+"/";
	    
	    //向大神提问、追问
	    public static String expertQuestion = askBaseUrl + "expertQuestion/"+appName+"/";
	    /**
	     * The six entries from expertQuestion to askAgainAnswer share one form: askBaseUrl, a
	     * segment, appName, then a slash.
	     */
	    public static String expertImage = askBaseUrl + "expertQuestionImg/"+appName+"/";
	    public static String expertAnswer = askBaseUrl + "expertAnswer/"+appName+"/";
	    public static String askAgainQuestion = askBaseUrl + "askAgainQuestion/"+appName+"/";
	    public static String askAgainImage = askBaseUrl + "askAgainQuestionImg/"+appName+"/";
	    public static String askAgainAnswer = askBaseUrl + "askAgainAnswer/"+appName+"/";
	    public static String questionDetail = askBaseUrl + "questionDetail/"+appName+"/";
	    
	    //任务接口
	    public static String myTasksUrl = userBaseUrl + "mytasks/"+appName+"/";
	    
	    //签到
	    public static String signUrl = userBaseUrl + "sign/"+appName+"/";
	    
	    //热点
	    public static String indexHotUrl = askBaseUrl + "indexHot/"+appName+"/";
	    public static String manitoRankUrl = askBaseUrl + "manitoRank/"+appName+"/?&channel=3";
	    
	    
	    /**
	     * These four build on userBaseUrl and end in a slash with no query.
	     */
	    public static String kwCollegesUrl = userBaseUrl + "kwColleges/"+appName+"/";
	    public static String kwCollegesStudyUrl = userBaseUrl + "kwCollegesStudy/"+appName+"/";
	    public static String kwCollegesReportUrl = userBaseUrl + "kwCollegesReport/"+appName+"/";
	    public static String shareExpUrl = userBaseUrl + "ShareExp/"+appName+"/";
	    
	    //礼物接口
	    public static String myGiftsUrl = userBaseUrl + "getMyGifts/"+appName+"/";
	    public static String getMsgCodeUrl = userBaseUrl + "getmsgcode/"+appName+"/";
	    public static String exchangedGiftsUrl = userBaseUrl + "exchangedGifts/"+appName+"/";
	    
	    //主页接口
	    public static String userIndexUrl = askBaseUrl + "getUserIndex/"+appName+"/";
	    public static String indexGamesUrl = askBaseUrl + "getIndexGames/"+appName+"/";
	    public static String indexGameQuestionListUrl = askBaseUrl + "getIndexGameQuestionList/"+appName+"/";
	    /**
	     * The four entries from userIndexUrl down all use askBaseUrl plus a segment plus appName
	     * and a trailing slash.
	     */
	    public static String subscribeGameListUrl = askBaseUrl + "getSubscribeGameList/"+appName+"/";
}
