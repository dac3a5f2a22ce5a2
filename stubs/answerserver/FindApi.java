package answerserver;

import static answerserver.AnswerServer.api;
import static answerserver.AnswerServer.code;
import static answerserver.AnswerServer.list;
import static answerserver.AnswerServer.ok;
import static answerserver.AnswerServer.route;
import static answerserver.Store.page;
import static answerserver.Store.rec;
import static answerserver.Store.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's server: the discover tab (its items and their details, activities and their
 * comments, the recommended list with its banner, rankings and searches).
 */
public class FindApi {
	static Store st() {
		return AnswerServer.store;
	}

	static void register() {
		String ask = "ask.answerhub.example/";
		route(ask + "DiscoverList", FindApi::discover);
		route(ask + "Discoverdetail", r -> ExpertApi.qa(r, false));
		route(ask + "activityList", FindApi::activities);
		route(ask + "activityDetail", FindApi::activity);
		route(ask + "activityComments", FindApi::apiActivityComments);
		route(ask + "listByType", FindApi::apiListByType);
		route(ask + "weekRanking", r -> api("", users(r, 7)));
		route(ask + "searchGame", r -> api("", games(r)));
		route(ask + "searchUser", r -> api("", users(r, 0)));
	}

	/** FindListDetail: the discover items (news, videos, articles: data_type 2-4), newest first, 10 a page. */
	static Object discover(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> q : Shapes.questions(null, null))
			if (s(q, "data_type").compareTo("2") >= 0)
				out.add(q);
		return list(page(Shapes.items(out), r.i("page", 1), 10));
	}

	/** NewFindList: the activities (of game_id when given), newest first, 10 a page. */
	static Object activities(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> a : st().all("activities"))
			if (r.p("game_id").matches("0?") || r.p("game_id").equals(s(a, "game_id")))
				out.add(0, rec("id", s(a, "id"), "img", s(a, "img"), "title", s(a, "title"), "create_time",
						s(a, "create_time"), "activity_url", s(a, "activity_url"), "game_id", s(a, "game_id")));
		return list(page(out, r.i("page", 1), 10));
	}

	/** AnswersDetailList of activity activity_id: its title as the question, its text as the answer. */
	static Object activity(AnswerServer.Req r) {
		Map<String, Object> a = st().get("activities", "id", r.p("activity_id", "id"));
		if (a == null)
			return code("200");
		return ok(rec("id", s(a, "id"), "qid", s(a, "id"), "game_id", s(a, "game_id"), "question", s(a, "title"), "answer",
				s(a, "content"), "answer_images", s(a, "img"), "a_user_nickname", "活动", "right_count", s(a, "right_count").isEmpty() ? "0" : s(a, "right_count"), "view_count", s(a, "view_count").isEmpty() ? "0" : s(a, "view_count"),
				"comment_count", "" + Shapes.comments("5", s(a, "id")).size(), "create_time", s(a, "create_time"),
				"time", s(a, "create_time"), "data_type", "5", "question_images", new ArrayList<Object>()));
	}

	// ---- the discover screens of the ApiUrls generation ----

	/** type 1: {list: [head2.Question] recommended, images: [find.RecommendImage] the banner}; 2: users by answers; 3: games. */
	static Object apiListByType(AnswerServer.Req r) {
		if (r.p("type").equals("2"))
			return api("", users(r, 0));
		if (r.p("type").equals("3"))
			return api("", games(r));
		List<Map<String, Object>> recomm = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> q : Shapes.questions(null, null))
			if (s(q, "recomm").equals("1"))
				recomm.add(q);
		return api("", rec("list", Shapes.items(page(recomm, r.i("page", 1), 10)), "images", st().all("banners")));
	}

	/** [my.UserData]: the users ranked by their answers (of the last days, when not 0), those with keyword in the nickname when given, 10 a page. */
	static Object users(AnswerServer.Req r, int days) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		List<Integer> counts = new ArrayList<Integer>();
		long since = days == 0 ? 0 : System.currentTimeMillis() / 1000 - days * 86400L;
		for (Map<String, Object> u : st().all("users")) {
			if (!s(u, "nickname").contains(r.p("keyword")))
				continue;
			int n = 0, at = 0;
			for (Map<String, Object> a : st().where("answers", "a_user_id", s(u, "id")))
				if (Store.seconds(s(a, "time")) >= since)
					n++;
			while (at < counts.size() && counts.get(at) >= n)
				at++;
			Map<String, Object> row = Shapes.user(u);
			row.put("answer_count", "" + n);
			out.add(at, row);
			counts.add(at, n);
		}
		return page(out, r.i("page", 1), 10);
	}

	/** [bean.Game]: the games, those with keyword in the name when given, 10 a page. */
	static List<Map<String, Object>> games(AnswerServer.Req r) {
		List<String> ids = new ArrayList<String>();
		for (Map<String, Object> g : st().all("games"))
			if (s(g, "name").contains(r.p("keyword")))
				ids.add(s(g, "id"));
		return Shapes.games(page(ids, r.i("page", 1), 10), null);
	}

	/** CommentInfo (in the ApiUrls shape too): the comments of activity activity_id, page_size a page. */
	static Object apiActivityComments(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : page(Shapes.comments("5", r.p("activity_id")), r.i("page", 1), r.i("page_size", 10)))
			out.add(Shapes.comment(c));
		return out.isEmpty() ? AnswerServer.apiFail("没有更多数据") : api("", out);
	}
}
