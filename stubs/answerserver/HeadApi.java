package answerserver;

import static answerserver.AnswerServer.api;
import static answerserver.AnswerServer.apiFail;
import static answerserver.AnswerServer.code;
import static answerserver.AnswerServer.list;
import static answerserver.AnswerServer.ok;
import static answerserver.AnswerServer.route;
import static answerserver.Store.ids;
import static answerserver.Store.join;
import static answerserver.Store.page;
import static answerserver.Store.rec;
import static answerserver.Store.s;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's server: the home tab (subscribed games, hot points and their questions, the home
 * feeds) and the game pages, answers and answer comments of the head screens.
 */
public class HeadApi {
	/** The most games a profile may subscribe; more is refused with "202". */
	static final int MAX_GAMES = 10;

	static Store st() {
		return AnswerServer.store;
	}

	static void register() {
		String ask = "ask.answerhub.example/";
		route(ask + "getHotGames", HeadApi::hotGames);
		route(ask + "setUserHotGames", HeadApi::setHotGames);
		route(ask + "setUserHotGamesIndex", HeadApi::setHotGames);
		route(ask + "deleteUserHotPoints", HeadApi::deleteHotPoints);
		route(ask + "setUserHotPoints", HeadApi::setHotPoints);
		route(ask + "getUserFavorHotPoints", HeadApi::favorHotPoints);
		route(ask + "getHotPoints", HeadApi::hotPoints);
		route(ask + "recommThemeImprove2", HeadApi::hotPoints);
		route(ask + "recommTheme3", HeadApi::gameHotList);
		route(ask + "qaListByGameId2", HeadApi::qaByGame);
		route(ask + "qaListByTheme2", HeadApi::qaByTheme);
		route(ask + "getUserIndex", HeadApi::userIndex);
		route(ask + "indexHot", HeadApi::indexHot);
		route(ask + "getIndexGames", HeadApi::indexGames);
		route(ask + "getSubscribeGameList", HeadApi::indexGames);
		route(ask + "getThemes", HeadApi::hotPoints);
		route(ask + "getIndexGameQuestionList", HeadApi::indexGameQuestions);
		route(ask + "games", HeadApi::apiGames);
		route(ask + "gameDetail", HeadApi::apiGameDetail);
		route(ask + "userAction", HeadApi::apiUserAction);
		route(ask + "gameRecommendQuestions", r -> apiGameQuestions(r, "recommend"));
		route(ask + "gameDynamicQuestions", r -> apiGameQuestions(r, "dynamic"));
		route(ask + "gameAllQuestions", r -> apiGameQuestions(r, "all"));
		route(ask + "searchUsers", r -> api("", FindApi.users(r, 0)));
		route(ask + "inviteUsers", HeadApi::apiInviteUsers);
		route(ask + "addAnswer", HeadApi::apiAddAnswer);
		route(ask + "editAnswer", HeadApi::apiEditAnswer);
		route(ask + "uploadImage", HeadApi::apiUploadImage);
		route(ask + "answerComments", HeadApi::apiComments);
		route(ask + "addAnswerComment", HeadApi::apiAddComment);
	}

	static Map<String, Object> profile(AnswerServer.Req r) {
		return st().profile(r.p("user"));
	}

	/** HeadGameNames / GuideGame: the games the profile has not subscribed (paged by page/num), its own, the count. */
	static Object hotGames(AnswerServer.Req r) {
		Map<String, Object> p = profile(r);
		Set<String> mine = ids(p.get("games"));
		List<String> others = new ArrayList<String>();
		for (Map<String, Object> g : st().all("games"))
			if (!mine.contains(s(g, "id")))
				others.add(s(g, "id"));
		List<Map<String, Object>> games = Shapes.games(page(others, r.i("page", 1), r.i("num", 0)), p);
		if (games.isEmpty())
			return code("200");
		return ok(rec("games", games, "user_games", Shapes.games(mine, p), "count", "" + st().all("games").size()));
	}

	/** Subscribes the games in game_ids. */
	static Object setHotGames(AnswerServer.Req r) {
		Map<String, Object> p = profile(r);
		Set<String> mine = ids(p.get("games"));
		for (String id : ids(r.p("game_ids", "game_id")))
			if (st().get("games", "id", id) != null)
				mine.add(id);
		if (mine.size() > MAX_GAMES)
			return code("202");
		p.put("games", join(mine));
		return ok("");
	}

	/** type 1: drops the game (and its hot points); type 0: drops the hot points in del_hot_points. */
	static Object deleteHotPoints(AnswerServer.Req r) {
		Map<String, Object> p = profile(r);
		Set<String> themes = ids(p.get("themes"));
		if (r.p("type").equals("1")) {
			Set<String> games = ids(p.get("games"));
			games.remove(r.p("game_id"));
			p.put("games", join(games));
			for (Map<String, Object> t : st().where("themes", "game_id", r.p("game_id")))
				themes.remove(s(t, "id"));
		} else {
			themes.removeAll(ids(r.p("del_hot_points", "id")));
		}
		p.put("themes", join(themes));
		return ok("");
	}

	/** Adds the hot points in id (or add_hot_points) to the profile, and their game game_id. */
	static Object setHotPoints(AnswerServer.Req r) {
		Map<String, Object> p = profile(r);
		Set<String> themes = ids(p.get("themes"));
		for (String id : ids(r.p("id", "add_hot_points")))
			if (st().get("themes", "id", id) != null)
				themes.add(id);
		p.put("themes", join(themes));
		// the hot points' game (the first-run guide's pick) is subscribed with them
		Set<String> games = ids(p.get("games"));
		if (st().get("games", "id", r.p("game_id")) != null && games.size() < MAX_GAMES) {
			games.add(r.p("game_id"));
			p.put("games", join(games));
		}
		return ok("");
	}

	static List<Map<String, Object>> themes(String gameId, Map<String, Object> p, boolean mineOnly, String keywords) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> t : st().all("themes"))
			if ((gameId.isEmpty() || gameId.equals(s(t, "game_id"))) && s(t, "name").contains(keywords)
					&& (!mineOnly || ids(p.get("themes")).contains(s(t, "id"))))
				out.add(Shapes.theme(t, p));
		return out;
	}

	/** GuideInterest: the profile's hot points of game_id. */
	static Object favorHotPoints(AnswerServer.Req r) {
		return list(page(themes(r.p("game_id"), profile(r), true, ""), r.i("page", 1), r.i("num", 0)));
	}

	/** GuideInterest: the hot points of game_id, those whose name holds "keywords" when given. */
	static Object hotPoints(AnswerServer.Req r) {
		return list(page(themes(r.p("game_id"), profile(r), false, r.p("keywords")), r.i("page", 1), r.i("num", 0)));
	}

	/** HeadGameHotList: for each subscribed game (up to game_max), its recommended hot points (up to theme_max) and the chosen ones. */
	static Object gameHotList(AnswerServer.Req r) {
		Map<String, Object> p = profile(r);
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> g : Shapes.games(page(new ArrayList<String>(ids(p.get("games"))), 1, r.i("game_max", 0)), p)) {
			List<Map<String, Object>> recomm = new ArrayList<Map<String, Object>>(), added = new ArrayList<Map<String, Object>>();
			int count = 0;
			for (Map<String, Object> t : themes((String) g.get("id"), p, false, "")) {
				if ("1".equals(t.get("is_add"))) {
					added.add(t);
					count += Integer.parseInt((String) t.get("count"));
				} else if (("1".equals(t.get("flag")) || "2".equals(t.get("type"))))
					recomm.add(t);
			}
			recomm = page(recomm, 1, r.i("theme_max", 0));
			Map<String, Object> favor = new LinkedHashMap<String, Object>();
			for (Map<String, Object> t : added)
				favor.merge("ids", t.get("id"), (a, b) -> a + "," + b);
			Object userFavor = added.isEmpty() ? "" : rec("name", "我的关注", "count", "" + count, "ids", favor.get("ids"), "flag", "0");
			out.add(rec("game", g, "themt_list", rec("user_favor", userFavor, "recomm", recomm, "add", added)));
		}
		return list(out);
	}

	/** FindListDetail: the questions of game_id, of the hot points in theme_ids when given. */
	static Object qaByGame(AnswerServer.Req r) {
		Set<String> themes = ids(r.p("theme_ids"));
		return list(page(Shapes.items(Shapes.questions(r.p("game_id"), themes.isEmpty() ? null : themes)), r.i("page", 1), r.i("num", 10)));
	}

	/** FindListDetail: the questions of the hot point(s) in id. */
	static Object qaByTheme(AnswerServer.Req r) {
		return list(page(Shapes.items(Shapes.questions(null, ids(r.p("id")))), r.i("page", 1), r.i("num", 10)));
	}

	/** HeadTake (error_code as the number 0) with the questions of the subscribed games; HeadTakeGame (all games) when there are none. */
	static Object userIndex(AnswerServer.Req r) {
		Map<String, Object> p = profile(r);
		Set<String> mine = ids(p.get("games"));
		if (mine.isEmpty()) {
			List<String> all = new ArrayList<String>();
			for (Map<String, Object> g : st().all("games"))
				all.add(s(g, "id"));
			return ok(Shapes.games(all, p));
		}
		List<Map<String, Object>> qs = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> q : Shapes.questions(null, null))
			if (mine.contains(s(q, "game_id")))
				qs.add(q);
		return rec("error_code", 0, "result", Shapes.items(page(qs, r.i("page", 1), 10)));
	}

	/** HeadHot: the shown experts and a page (num, default 20) of the recommended questions. */
	static Object indexHot(AnswerServer.Req r) {
		List<Map<String, Object>> stars = new ArrayList<Map<String, Object>>(), recomm = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> e : st().all("experts"))
			if (s(e, "is_display").equals("1"))
				stars.add(Shapes.expert(e, st().user(r)));
		for (Map<String, Object> q : Shapes.questions(null, null))
			if (s(q, "recomm").equals("1"))
				recomm.add(q);
		int num = r.i("num", 20);
		return rec("error_code", 0, "result", rec("index_hot_star", stars, "recomm_list",
				Shapes.items(page(recomm, r.i("page", 1), num > 0 ? num : 20))));
	}

	/** GameList: every game, is_add for the profile's. */
	static Object indexGames(AnswerServer.Req r) {
		List<String> all = new ArrayList<String>();
		for (Map<String, Object> g : st().all("games"))
			all.add(s(g, "id"));
		return list(Shapes.games(all, profile(r)));
	}

	/** GameRecommend: the game and a page of its questions. */
	static Object indexGameQuestions(AnswerServer.Req r) {
		Map<String, Object> g = st().get("games", "id", r.p("game_id"));
		return rec("error_code", 0, "result", rec("game_info", g == null ? null : Shapes.game(g, profile(r)), "list",
				Shapes.items(page(Shapes.questions(r.p("game_id"), null), r.i("page", 1), 10))));
	}

	// ---- the head screens of the ApiUrls generation (shape state/msg/result) ----

	/** [common.Game]: every game. */
	static Object apiGames(AnswerServer.Req r) {
		List<String> all = new ArrayList<String>();
		for (Map<String, Object> g : st().all("games"))
			all.add(s(g, "id"));
		return api("", Shapes.games(all, null));
	}

	/** The game, with the signed-in user's subscription as is_add. */
	static Object apiGameDetail(AnswerServer.Req r) {
		Map<String, Object> g = st().get("games", "id", r.p("game_id"));
		Map<String, Object> u = st().user(r);
		return g == null ? apiFail("没有这个游戏") : api("", Shapes.game(g, u));
	}

	/** A user action on a game (object_id): a method starting "un"/"cancel" drops it from the user's games, any other adds it. */
	static Object apiUserAction(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		if (u == null)
			return apiFail("请先登录");
		Set<String> games = ids(u.get("games"));
		if (r.p("method").startsWith("un") || r.p("method").startsWith("cancel"))
			games.remove(r.p("object_id"));
		else
			games.add(r.p("object_id"));
		u.put("games", join(games));
		return api("操作成功", "");
	}

	/** Invites the experts of game_id (or only the user invite_user_id) to answer question_id; result = the invited [common.User]. */
	static Object apiInviteUsers(AnswerServer.Req r) {
		Map<String, Object> q = st().get("questions", "id", r.p("question_id"));
		if (q == null)
			return apiFail("邀请失败");
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		Set<String> invited = ids(q.get("invited"));
		Map<String, Object> one = st().get("users", "id", r.p("invite_user_id"));
		if (one != null) {
			invited.add(s(one, "id"));
			q.put("invited", join(invited));
			out.add(Shapes.user(one));
			return api("邀请成功", out);
		}
		for (Map<String, Object> e : st().all("experts"))
			if (ids(e.get("games")).contains(r.p("game_id")) && st().get("users", "id", s(e, "user_id")) != null) {
				invited.add(s(e, "user_id"));
				out.add(Shapes.user(st().get("users", "id", s(e, "user_id"))));
			}
		q.put("invited", join(invited));
		return api("邀请成功", out);
	}

	/** common.QuestionList of game_id: all (GAME_ALL_QUESTIONS), recommended, or the newest answered (dynamic). */
	static Object apiGameQuestions(AnswerServer.Req r, String which) {
		List<Map<String, Object>> qs = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> q : Shapes.questions(r.p("game_id"), null))
			if (which.equals("all") || which.equals("recommend") && s(q, "recomm").equals("1")
					|| which.equals("dynamic") && Shapes.answer(q) != null)
				qs.add(q);
		return api("", Shapes.items(page(qs, r.i("page", 1), 10)));
	}

	/** Adds an answer by user_id to question_id; an expert's account answers as the expert. */
	static Object apiAddAnswer(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r), q = st().get("questions", "id", r.p("question_id"));
		if (u == null || q == null || r.p("answer").trim().isEmpty())
			return apiFail("回答失败");
		QuickApi.answer(q, u, r.p("answer"), "");
		return api("回答成功", "");
	}

	/** Edits the answer answer_id of user_id. */
	static Object apiEditAnswer(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r), a = st().get("answers", "id", r.p("answer_id"));
		if (u == null || a == null || !s(a, "a_user_id").equals(s(u, "id")))
			return apiFail("修改失败");
		a.put("answer", r.p("answer"));
		return api("修改成功", "");
	}

	/** Keeps the uploaded "file"; result = its URL. */
	static Object apiUploadImage(AnswerServer.Req r) {
		AnswerServer.Upload f = r.files.get("file");
		return f == null ? apiFail("上传失败") : api("上传成功", st().upload(f));
	}

	/** [head.Comment] on answer answer_id, page of 10. */
	static Object apiComments(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : page(Shapes.comments("answer", r.p("answer_id")), r.i("page", 1), 10))
			out.add(Shapes.comment(c));
		return api("", out);
	}

	/** Adds comment by user_id on answer answer_id; result = the new head.Comment. */
	static Object apiAddComment(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		if (u == null || r.p("comment").trim().isEmpty())
			return apiFail("评论失败");
		Map<String, Object> c = st().add("comments", rec("c", "answer", "oid", r.p("answer_id"), "uid", s(u, "id"), "con",
				r.p("comment"), "time", Store.now()));
		return api("评论成功", Shapes.comment(c));
	}
}
