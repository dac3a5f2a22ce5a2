package answerserver;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's server: what the detail screens share (comments, praise and view counts,
 * collections, error reports, the answer messages of a user), and the short-link service the share buttons call.
 */
public class CommonApi {
	static Store st() {
		return AnswerServer.store;
	}

	static void register() {
		String ask = "ask.answerhub.example/", user = "user.answerhub.example/";
		route(ask + "setComment", CommonApi::addComment);
		route(ask + "getComment", CommonApi::comments);
		route(ask + "setAskInfoCount", CommonApi::count);
		route(ask + "setMistake", CommonApi::mistake);
		route(ask + "message", CommonApi::messages);
		route(user + "collect", r -> collect(r, true));
		route(user + "cancelCollection", r -> collect(r, false));
		route("api.weibo.com/2/short_url/shorten.json", CommonApi::shortUrl);
	}

	/** The kind of comment target: c as sent, "0" (a question) counting as "12". */
	static String kind(String c) {
		return c.equals("0") ? "12" : c;
	}

	/** Adds comment con by uid on target oid of kind c. */
	static Object addComment(AnswerServer.Req r) {
		if (r.p("con").trim().isEmpty() || r.p("oid").isEmpty())
			return code("200");
		Map<String, Object> u = st().user(r);
		st().add("comments", rec("c", kind(r.p("c")), "oid", r.p("oid"), "uid", u == null ? "" : s(u, "id"), "con", r.p("con"),
				"time", Store.now()));
		MyApi.done(u, "comment");
		return ok("");
	}

	/** CommentInfo: the comments on oid of kind c, newest first, num a page. */
	static Object comments(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : page(Shapes.comments(kind(r.p("c")), r.p("oid")), r.i("page", 1), r.i("num", 10)))
			out.add(Shapes.comment(c));
		return list(out);
	}

	/** The item a detail screen shows: an activity for data_type 5, else a question (news included) of that id. */
	static Map<String, Object> item(AnswerServer.Req r, String id) {
		return st().get(r.p("data_type").equals("5") ? "activities" : "questions", "id", id);
	}

	/** Counts a praise (type right_count) or a view (view_count) of item qid of data_type. */
	static Object count(AnswerServer.Req r) {
		Map<String, Object> q = item(r, r.p("qid", "id"));
		String type = r.p("type");
		if (q == null || !type.equals("right_count") && !type.equals("view_count"))
			return code("200");
		q.put(type, "" + (Integer.parseInt(s(q, type).isEmpty() ? "0" : s(q, type)) + 1));
		if (type.equals("right_count"))
			MyApi.done(st().user(r), "support");
		return ok(s(q, type));
	}

	/** Collects (or drops) item qid of data_type for user_id; 103 when it already is (or is not) collected. */
	static Object collect(AnswerServer.Req r, boolean add) {
		Map<String, Object> u = st().user(r);
		String id = r.p("qid", "id", "oid");
		if (u == null || item(r, id) == null)
			return code("200");
		Set<String> keys = ids(u.get("collections"));
		String key = r.p("data_type", "c") + ":" + id;
		if (add ? !keys.add(key) : !keys.remove(key))
			return code("103");
		u.put("collections", join(keys));
		if (add)
			MyApi.done(u, "collection");
		return ok("");
	}

	/** Keeps an error report on an item. */
	static Object mistake(AnswerServer.Req r) {
		st().add("reports", rec("qid", r.p("qid", "id"), "user_id", r.p("user_id", "uid"), "content", r.p("content", "con"), "time",
				Store.now()));
		return ok("");
	}

	/** MessageList: the answers to the user's questions, newest first. */
	static Object messages(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (boolean toExperts : new boolean[] { false, true })
			for (Map<String, Object> q : MyApi.asked(r, toExperts))
				for (Map<String, Object> a : st().where("answers", "qid", s(q, "id"))) {
					Map<String, Object> by = st().get("users", "id", s(a, "a_user_id"));
					out.add(rec("answer_id", s(a, "id"), "photo", s(by, "photo"), "nickname", s(by, "nickname"), "question_content",
							s(q, "question"), "question_answer", s(a, "answer"), "modify_state", "0", "status", s(q, "status"),
							"question_id", s(q, "id"), "praise_num", s(a, "right_count"), "user_id", s(a, "a_user_id"),
							"attestation_state", s(a, "mid").isEmpty() ? "0" : "1", "event_id", s(a, "id"), "time", s(a, "time")));
				}
		out.sort((x, y) -> s(y, "time").compareTo(s(x, "time")));
		return list(page(out, r.i("page", 1), r.i("num", 10)));
	}

	/** The short-link service the detail screens share through: {"urls":[{"url_short","url_long"}]}, the short link made from url_long. */
	static Object shortUrl(AnswerServer.Req r) {
		String url = r.p("url_long");
		List<Object> urls = new ArrayList<Object>();
		urls.add(rec("url_short", "http://t.cn/" + Integer.toHexString(url.hashCode()), "url_long", url));
		return rec("urls", urls);
	}
}
