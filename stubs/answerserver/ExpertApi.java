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

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's server: the experts ("big gods"): their list, details, answers, fans, follows,
 * levels and medals, ranks, the expert sign-up, and the chat with an expert.
 */
public class ExpertApi {
	static Store st() {
		return AnswerServer.store;
	}

	static void register() {
		String user = "user.answerhub.example/", ask = "ask.answerhub.example/";
		route(user + "getExpertList", ExpertApi::experts);
		route(user + "focusManito", ExpertApi::follow);
		route(user + "cancelFocusManito", ExpertApi::unfollow);
		route(user + "manitoDetail", ExpertApi::detail);
		route(user + "manitoNewQaList", ExpertApi::answered);
		route(user + "gameList", ExpertApi::games);
		route(user + "getFans", ExpertApi::fans);
		route(user + "getQaDetail", r -> qa(r, true));
		route(user + "levelAndMedalDetails", r -> ok(rec("level", st().all("levels"), "medal", st().all("medals"))));
		route(user + "ShareExp", ExpertApi::share);
		route(ask + "signUpIntroduce", ExpertApi::signUpIntroduce);
		route(ask + "signUp", ExpertApi::signUp);
		route(ask + "manitoRank", ExpertApi::rank);
		route(ask + "expertQuestion", r -> ask(r, ""));
		route(ask + "expertQuestionImg", r -> QuickApi.ask(r, r.p("mid"), ""));
		route(ask + "expertAnswer", ExpertApi::chatAnswer);
		route(ask + "askAgainQuestion", r -> ask(r, r.p("qid")));
		route(ask + "askAgainQuestionImg", r -> QuickApi.ask(r, r.p("mid"), r.p("qid")));
		route(ask + "askAgainAnswer", ExpertApi::askAgainAnswer);
		route(ask + "questionDetail", QuickApi::conversation);
	}

	/** BigGodList: the experts (of game_id when given). */
	static Object experts(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> e : st().all("experts"))
			if (r.p("game_id").isEmpty() || ids(e.get("games")).contains(r.p("game_id")))
				out.add(Shapes.expert(e, st().user(r)));
		return list(out);
	}

	/** BigGodDetailsList of the expert followed by user_id; "200" for no user or expert. */
	static Object follow(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r), e = st().get("experts", "id", r.p("manito_id"));
		if (u == null || e == null)
			return code("200");
		Set<String> follows = ids(u.get("follows"));
		follows.add(s(e, "id"));
		u.put("follows", join(follows));
		MyApi.done(u, "attention");
		return ok(Shapes.expert(e, u));
	}

	static Object unfollow(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		if (u == null)
			return code("200");
		Set<String> follows = ids(u.get("follows"));
		follows.remove(r.p("manito_id"));
		u.put("follows", join(follows));
		return ok("");
	}

	/** BigGodDetailsList. */
	static Object detail(AnswerServer.Req r) {
		Map<String, Object> e = st().get("experts", "id", r.p("manito_id", "mid"));
		return e == null ? code("200") : ok(Shapes.expert(e, st().user(r)));
	}

	/** AnswersList: the questions the expert answered (in game_id when given), page_size a page. */
	static Object answered(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		String game = r.p("game_id").matches("-1|0?") ? "" : r.p("game_id");
		for (Map<String, Object> q : Shapes.questions(game.isEmpty() ? null : game, null)) {
			Map<String, Object> e = Shapes.expertOf(q);
			if (Shapes.answer(q) != null && e != null && s(e, "id").equals(r.p("manito_id")))
				out.add(q);
		}
		return list(page(Shapes.items(out), r.i("page", 1), r.i("page_size", 10)));
	}

	/** GameList: every game. */
	static Object games(AnswerServer.Req r) {
		List<String> all = new ArrayList<String>();
		for (Map<String, Object> g : st().all("games"))
			all.add(s(g, "id"));
		return list(Shapes.games(all, st().user(r)));
	}

	/** FansList: the users who follow the expert. */
	static Object fans(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> u : Shapes.fans(r.p("manito_id")))
			out.add(rec("nickname", s(u, "nickname"), "photo", s(u, "photo")));
		return list(page(out, r.i("page", 1), 10));
	}

	/** AnswersDetailList(new) of question qid. */
	static Object qa(AnswerServer.Req r, boolean plainImages) {
		Map<String, Object> q = st().get("questions", "id", r.p("qid", "id", "question_id"));
		return q == null ? code("200") : QuickApi.seen(r, ok(Shapes.detail(q, plainImages)), q);
	}

	/** Counts a share for the share task of user_id. */
	static Object share(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		if (u == null)
			return code("200");
		MyApi.done(u, "share");
		return ok("");
	}

	/** ApplyDetailList: the expert sign-up notice of game_id. */
	static Object signUpIntroduce(AnswerServer.Req r) {
		Map<String, Object> a = st().get("applies", "game_id", r.p("game_id"));
		return a == null ? code("200") : ok(a);
	}

	/** Keeps a sign-up (name, age, email, gender, mobile, description) for game_id. */
	static Object signUp(AnswerServer.Req r) {
		if (r.p("name").trim().isEmpty() || st().get("games", "id", r.p("game_id")) == null)
			return code("200");
		st().add("signups", rec("user", r.p("user"), "game_id", r.p("game_id"), "name", r.p("name"), "age", r.p("age"),
				"email", r.p("email"), "gender", r.p("gender"), "mobile", r.p("mobile"), "description", r.p("description"),
				"time", Store.now()));
		return ok("");
	}

	/**
	 * RankList: the experts by answers in the range ("d" today, "w" 7 days, else ("m") all time); range = the places
	 * gained ("+n") or lost ("-n") against the period before, "0" for all time or an expert without answers then.
	 */
	static Object rank(AnswerServer.Req r) {
		String range = r.p("range", "type", "date_type");
		long days = range.equals("d") ? 1 : range.equals("w") ? 7 : 100000;
		long since = System.currentTimeMillis() / 1000 - days * 86400;
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		List<Integer> before = new ArrayList<Integer>();
		for (Map<String, Object> e : st().all("experts")) {
			int n = 0, b = 0;
			for (Map<String, Object> a : st().where("answers", "mid", s(e, "id")))
				if (Store.seconds(s(a, "time")) >= since)
					n++;
				else if (Store.seconds(s(a, "time")) >= since - days * 86400)
					b++;
			before.add(b);
			Map<String, Object> row = rec("rank", "", "avatar", s(e, "img"), "nickname", s(e, "nick_name"), "num", "" + n, "a_uid",
					s(e, "id"), "focused_num", "" + Shapes.fans(s(e, "id")).size(), "range", "0", "before", b);
			int at = 0;
			while (at < out.size() && Integer.parseInt((String) out.get(at).get("num")) >= n)
				at++;
			out.add(at, row);
		}
		for (int i = 0; i < out.size(); i++) {
			out.get(i).put("rank", "" + (i + 1));
			int b = (Integer) out.get(i).remove("before"), was = 1;
			for (int x : before)
				was += x > b ? 1 : 0;
			if (b > 0 && was != i + 1)
				out.get(i).put("range", (was > i + 1 ? "+" : "") + (was - i - 1));
		}
		return list(out);
	}

	// ---- the chat with an expert (BgQuickAskActivity) ----

	/** The asker's last question to expert mid (by device token or account). */
	static Map<String, Object> lastAsked(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r), last = null;
		for (Map<String, Object> q : st().where("questions", "mid", r.p("mid")))
			if (s(q, "parent").isEmpty() && (!r.p("user").isEmpty() && s(q, "user").equals(r.p("user"))
					|| u != null && s(q, "user_id").equals(s(u, "id"))))
				last = q;
		return last;
	}

	/**
	 * Keeps a text question to expert mid (after question parent): "200", its answer is not there yet. The app
	 * sends the text URL-encoded once more (plain when it resends).
	 */
	static Object ask(AnswerServer.Req r, String parent) {
		try {
			r.params.put("question", URLDecoder.decode(r.p("question"), StandardCharsets.UTF_8));
		} catch (IllegalArgumentException e) {
			// plain text with a '%'
		}
		QuickApi.ask(r, r.p("mid"), parent);
		return code("200");
	}

	/** The answer of q the first time the chat fetches it (then marked delivered), else null. */
	static Map<String, Object> newAnswer(Map<String, Object> q) {
		Map<String, Object> a = q == null ? null : Shapes.answer(q);
		if (a == null || "1".equals(s(a, "delivered")))
			return null;
		a.put("delivered", "1");
		return a;
	}

	/**
	 * The chat's MessageContextInfo of the last question to mid: queue "0" while it waits, "1" with its answer (the
	 * first time, the answerer given as the expert's mid); "200" if there is none or nothing new.
	 */
	static Object chatAnswer(AnswerServer.Req r) {
		Map<String, Object> q = lastAsked(r);
		if (q == null)
			return code("200");
		List<Map<String, Object>> t = QuickApi.thread(s(q, "id"));
		Map<String, Object> last = t.get(t.size() - 1);
		if (Shapes.answer(last) == null)
			return ok(Shapes.message(last));
		if (newAnswer(last) == null)
			return code("200");
		Map<String, Object> m = Shapes.message(last);
		m.put("a_user_id", r.p("mid"));
		return QuickApi.seen(r, ok(m), last);
	}

	/** MessageContextInfo with the answer to the last question asked after qid (the first time); else "200". */
	static Object askAgainAnswer(AnswerServer.Req r) {
		List<Map<String, Object>> t = QuickApi.thread(r.p("qid"));
		Map<String, Object> last = t.isEmpty() ? null : t.get(t.size() - 1);
		return newAnswer(last) == null ? code("200") : QuickApi.seen(r, ok(Shapes.message(last)), last);
	}
}
