/*
 * Builds the server endpoint URLs for games, answers, comments, discovery lists, ranking and
 * search. Each one is the shared base URL, then an endpoint segment, then the app name and a
 * closing slash; for example GAME_LIST is askBaseUrl + "games/" + appName + "/". The strings are
 * computed once, when the class is first used.
 */
package com.brivolio.android.quickask;

/**
 * 游戏、回答、评论、搜索、排行的接口,和 AppUrls 同一台服务器,返回 {state, msg, result}。
 */
public class ApiUrls {
	/**
	 * These two must stay above the URL fields. Static fields initialize in textual order, so a
	 * URL declared before them would see null and contain the text "null".
	 */
	private static String askBaseUrl = AppUrls.askBaseUrl;
	private static String appName = AppUrls.appName;

	//游戏
	public static String GAME_LIST = askBaseUrl + "games/" + appName + "/";
	public static String GAME_DETAIL = askBaseUrl + "gameDetail/" + appName + "/";
	public static String USER_ACTION = askBaseUrl + "userAction/" + appName + "/";
	public static String GAME_RECOMMEND_QUESTIONS = askBaseUrl + "gameRecommendQuestions/" + appName + "/";
	public static String GAME_DYNAMIC_QUESTIONS = askBaseUrl + "gameDynamicQuestions/" + appName + "/";
	public static String GAME_ALL_QUESTIONS = askBaseUrl + "gameAllQuestions/" + appName + "/";
	public static String SEARCH_USERS = askBaseUrl + "searchUsers/" + appName + "/";
	public static String INVITE_USERS = askBaseUrl + "inviteUsers/" + appName + "/";

	//回答和评论
	public static String ADD_ANSWER = askBaseUrl + "addAnswer/" + appName + "/";
	public static String EDIT_ANSWER = askBaseUrl + "editAnswer/" + appName + "/";
	public static String UPLOAD_IMAGE = askBaseUrl + "uploadImage/" + appName + "/";
	/**
	 * COMMENT_LIST (answerComments) and COMMENT_LIST_URL (activityComments) point to different
	 * endpoints despite their similar names. The same holds for SEARCH_USERS and SEARCH_USER.
	 */
	public static String COMMENT_LIST = askBaseUrl + "answerComments/" + appName + "/";
	public static String ADD_COMMENT = askBaseUrl + "addAnswerComment/" + appName + "/";
	public static String COMMENT_LIST_URL = askBaseUrl + "activityComments/" + appName + "/";

	//发现:按 type 取列表(1 问题,2 用户,3 游戏)、排行、搜索
	public static String LIST_BY_TYPE = askBaseUrl + "listByType/" + appName + "/";
	public static String RANKING_URL = askBaseUrl + "weekRanking/" + appName + "/";
	public static String SEARCH_GAME = askBaseUrl + "searchGame/" + appName + "/";
	public static String SEARCH_USER = askBaseUrl + "searchUser/" + appName + "/";
}
