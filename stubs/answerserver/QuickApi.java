package answerserver;

import static answerserver.AnswerServer.code;
import static answerserver.AnswerServer.list;
import static answerserver.AnswerServer.ok;
import static answerserver.AnswerServer.route;
import static answerserver.Store.join;
import static answerserver.Store.page;
import static answerserver.Store.rec;
import static answerserver.Store.s;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's server: quick questions (asking, asking again, images, the answer polls, similar
 * questions, a user's question detail). Also the posting and answering of questions that the expert chat uses.
 */
public class QuickApi {
	static Store st() {
		return AnswerServer.store;
	}

	static void register() {
		String ask = "ask.answerhub.example/", user = "user.answerhub.example/";
		route(user + "quickquestion", QuickApi::quickQuestion);
		route(ask + "quickquestion", QuickApi::quickQuestion);
		route(ask + "question", QuickApi::quickQuestion);
		route(user + "quickquestionimg", QuickApi::addImages);
		route(ask + "questionImages", QuickApi::addImages);
		route(ask + "quickquestionautoanswer", QuickApi::answerPoll);
		route(ask + "keepquickquestion", r -> ask(r, r.p("mid"), r.p("qid")));
		route(ask + "quickkeepquestionimg", r -> ask(r, r.p("mid"), r.p("qid")));
		route(ask + "quickquestionkeepautoanswer", QuickApi::askAgainPoll);
		route(ask + "getkeepquickquestionlist", QuickApi::conversation);
		route(ask + "getquickquestionlist", QuickApi::myQuickQuestions);
		route(ask + "quickvaguequestion", QuickApi::similar);
		route(ask + "getAnswer", QuickApi::getAnswer);
	}

	/** Stores a question from the request (question, game_id, the uploaded images), to expert mid and/or after question parent. */
	static Map<String, Object> post(AnswerServer.Req r, String mid, String parent) {
		Map<String, Object> u = st().user(r), before = st().get("questions", "id", parent);
		List<String> images = new ArrayList<String>();
		for (AnswerServer.Upload f : r.files.values())
			images.add(st().upload(f));
		String game = r.p("game_id").isEmpty() ? s(before, "game_id") : r.p("game_id");
		return st().add("questions", rec("game_id", game, "game_name", r.p("game_name"), "theme_id", "", "user_id",
				u == null ? "" : s(u, "id"), "user", r.p("user"), "question", r.p("question"), "images", join(images),
				"data_type", "0", "mid", mid.isEmpty() ? s(before, "mid") : mid, "parent", before == null ? "" : s(before, "id"),
				"time", Store.now(), "status", "0", "recomm", "0", "right_count", "0", "view_count", "0", "videos", ""));
	}

	/** Answers question q as user u (as the expert whose account u is, if any). */
	static Map<String, Object> answer(Map<String, Object> q, Map<String, Object> u, String text, String images) {
		Map<String, Object> e = st().get("experts", "user_id", s(u, "id"));
		Map<String, Object> a = st().add("answers", rec("qid", s(q, "id"), "a_user_id", s(u, "id"), "mid", s(e, "id"),
				"answer", text, "images", images, "time", Store.now(), "right_count", "0"));
		q.put("status", "2");
		Map<String, Object> first = st().get("questions", "id", s(q, "parent"));
		if (first != null)
			first.put("status", "2");
		return a;
	}

	/** The average wait in seconds from question to first answer in the game (all games when it has none); 600 if none. */
	static long averageWait(String gameId) {
		for (String game : new String[] { gameId, null }) {
			long total = 0, n = 0;
			for (Map<String, Object> q : st().all("questions")) {
				Map<String, Object> first = null;
				for (Map<String, Object> a : st().where("answers", "qid", s(q, "id")))
					if (first == null || s(a, "time").compareTo(s(first, "time")) < 0)
						first = a;
				if (first != null && (game == null || game.equals(s(q, "game_id")))) {
					total += Math.max(0, Store.seconds(s(first, "time")) - Store.seconds(s(q, "time")));
					n++;
				}
			}
			if (n > 0)
				return total / n;
		}
		return 600;
	}

	/** Marks an answered question read ("2" -> "1") when its asker (device token or account) fetches it; returns the reply. */
	static Object seen(AnswerServer.Req r, Object reply, Map<String, Object> q) {
		Map<String, Object> u = st().user(r);
		if (s(q, "status").equals("2") && (!r.p("user").isEmpty() && r.p("user").equals(s(q, "user"))
				|| u != null && s(u, "id").equals(s(q, "user_id"))))
			q.put("status", "1");
		return reply;
	}

	/**
	 * MessageContextInfo: "0" with the new question's qid and countdown; "300" with the answer when the same question
	 * was answered before. With mid, a question to that expert (the expert chat).
	 */
	static Object quickQuestion(AnswerServer.Req r) {
		if (r.p("question").trim().isEmpty() && r.files.isEmpty())
			return code("200");
		Map<String, Object> q = post(r, r.p("mid"), "");
		for (Map<String, Object> old : r.p("mid").isEmpty() ? st().where("questions", "game_id", s(q, "game_id")) : new ArrayList<Map<String, Object>>()) {
			Map<String, Object> a = Shapes.answer(old);
			if (old != q && a != null && s(old, "question").trim().equals(s(q, "question").trim())) {
				answer(q, st().get("users", "id", s(a, "a_user_id")), s(a, "answer"), s(a, "images"));
				return rec("error_code", "300", "result", Shapes.message(q));
			}
		}
		return ok(Shapes.message(q));
	}

	/** Adds the uploaded images to question qid. */
	static Object addImages(AnswerServer.Req r) {
		Map<String, Object> q = st().get("questions", "id", r.p("qid", "id"));
		if (q == null)
			return quickQuestion(r);
		List<String> images = new ArrayList<String>(Store.ids(q.get("images")));
		for (AnswerServer.Upload f : r.files.values())
			images.add(st().upload(f));
		q.put("images", join(images));
		return ok(Shapes.message(q));
	}

	/** Asks (again): MessageContextInfo of the new question. */
	static Object ask(AnswerServer.Req r, String mid, String parent) {
		if (r.p("question").trim().isEmpty() && r.files.isEmpty())
			return code("200");
		return ok(Shapes.message(post(r, mid, parent)));
	}

	/** MessageContextInfo with the answer of qid; "200" while there is none. */
	static Object answerPoll(AnswerServer.Req r) {
		Map<String, Object> q = st().get("questions", "id", r.p("qid"));
		return q == null || Shapes.answer(q) == null ? code("200") : seen(r, ok(Shapes.message(q)), q);
	}

	/** The questions asked after qid (and qid itself), oldest first. */
	static List<Map<String, Object>> thread(String qid) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> q : st().all("questions"))
			if (s(q, "id").equals(qid) || s(q, "parent").equals(qid))
				out.add(q);
		out.sort(Comparator.comparing((Map<String, Object> q) -> s(q, "time")));
		return out;
	}

	/** MessageContextInfo with the answer to the last question asked after qid; "200" while there is none. */
	static Object askAgainPoll(AnswerServer.Req r) {
		List<Map<String, Object>> t = thread(r.p("qid"));
		Map<String, Object> last = t.isEmpty() ? null : t.get(t.size() - 1);
		return last == null || Shapes.answer(last) == null ? code("200") : seen(r, ok(Shapes.message(last)), last);
	}

	/** MessageContextListInfo: the question qid and those asked after it, with their answers. */
	static Object conversation(AnswerServer.Req r) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> q : thread(r.p("qid")))
			out.add(Shapes.message(q));
		Object reply = list(out);
		for (Map<String, Object> q : thread(r.p("qid")))
			seen(r, reply, q);
		return reply;
	}

	/** MessageContextListInfo: the quick questions of the device (user) or account (uid). */
	static Object myQuickQuestions(AnswerServer.Req r) {
		List<Object> out = new ArrayList<Object>();
		Map<String, Object> u = st().user(r);
		for (Map<String, Object> q : Shapes.questions(null, null))
			if (s(q, "mid").isEmpty() && (s(q, "user").equals(r.p("user")) && !r.p("user").isEmpty() || u != null && s(q, "user_id").equals(s(u, "id"))))
				out.add(Shapes.message(q));
		return list(page(out, r.i("page", 1), 10));
	}

	/** AnswersList: the answered questions of game_id that share words (two-character runs) with "question", closest first. */
	static Object similar(AnswerServer.Req r) {
		String text = r.p("question");
		List<Map<String, Object>> hits = new ArrayList<Map<String, Object>>();
		List<Integer> scores = new ArrayList<Integer>();
		for (Map<String, Object> q : Shapes.questions(r.p("game_id").isEmpty() ? null : r.p("game_id"), null)) {
			int score = 0;
			for (int i = 0; i + 2 <= text.length(); i++)
				if (s(q, "question").contains(text.substring(i, i + 2)))
					score++;
			if (score > 0 && Shapes.answer(q) != null) {
				int at = 0;
				while (at < scores.size() && scores.get(at) >= score)
					at++;
				hits.add(at, q);
				scores.add(at, score);
			}
		}
		return list(page(Shapes.items(hits), r.i("page", 1), 10));
	}

	/** AnswersDetailList of qid once it is answered; "200" while it waits. */
	static Object getAnswer(AnswerServer.Req r) {
		Map<String, Object> q = st().get("questions", "id", r.p("qid"));
		return q == null || Shapes.answer(q) == null ? code("200") : seen(r, ok(Shapes.detail(q, false)), q);
	}
}
