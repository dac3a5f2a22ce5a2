package answerserver;

import static answerserver.AnswerServer.code;
import static answerserver.AnswerServer.list;
import static answerserver.AnswerServer.ok;
import static answerserver.AnswerServer.route;
import static answerserver.Store.ids;
import static answerserver.Store.page;
import static answerserver.Store.rec;
import static answerserver.Store.s;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the app's server: the "my" tab (accounts: register, login, profile, password, nickname,
 * avatar, QQ; the user's questions, expert chats, follows, collections; tasks, sign-in and experience;
 * gifts; feedback).
 */
public class MyApi {
	static Store st() {
		return AnswerServer.store;
	}

	static void register() {
		String user = "user.answerhub.example/";
		route(user + "register", MyApi::register);
		route(user + "login", MyApi::login);
		route(user + "thirdPartyLogin", MyApi::thirdPartyLogin);
		route(user + "logout", r -> st().user(r) == null ? code("200") : ok(Shapes.user(st().user(r))));
		route(user + "getUserInfo", MyApi::userInfo);
		route(user + "modifyPassword", MyApi::password);
		route(user + "modifyNickname", MyApi::nickname);
		route(user + "modifyAvatar", MyApi::avatar);
		route(user + "bindQQ", MyApi::bindQQ);
		route(user + "getMyCollections", MyApi::collectionKeys);
		route(user + "myCollectionsList", MyApi::collections);
		route(user + "getMyFocusedManito", MyApi::follows);
		route(user + "myQuestions", MyApi::questions);
		route(user + "getManitoHistory", MyApi::chats);
		route(user + "newAnswerStatus", MyApi::newAnswers);
		route(user + "mytasks", MyApi::tasks);
		route(user + "sign", MyApi::sign);
		route(user + "getmsgcode", MyApi::msgCode);
		route(user + "exchangedGifts", MyApi::exchange);
		route("ask.answerhub.example/feedbackProblem", MyApi::feedback);
		route("ask.answerhub.example/getAnswerDetail", r -> ExpertApi.qa(r, false));
	}

	/** UserStr: 104 no user name, 105 the name is taken, 109 the nickname is taken, 106 the passwords differ; result = the new id. */
	static Object register(AnswerServer.Req r) {
		String name = r.p("user_name").trim(), nick = r.p("nickname").trim();
		if (name.isEmpty() || r.p("password").isEmpty())
			return code("104");
		if (st().get("users", "user_name", name) != null)
			return code("105");
		if (!nick.isEmpty() && st().get("users", "nickname", nick) != null)
			return code("109");
		if (!r.p("re_password").isEmpty() && !r.p("re_password").equals(r.p("password")))
			return code("106");
		Map<String, Object> u = st().add("users", rec("user_name", name, "password", r.p("password"), "nickname",
				nick.isEmpty() ? name : nick, "photo", "", "qq", "", "level", "1", "exp", "0", "follows", "", "collections", "",
				"create_time", Store.now()));
		return ok(s(u, "id"));
	}

	/** User: 104 no user name, 105 no such user, 103 wrong password. */
	static Object login(AnswerServer.Req r) {
		if (r.p("user_name").trim().isEmpty())
			return code("104");
		Map<String, Object> u = st().get("users", "user_name", r.p("user_name").trim());
		if (u == null)
			return code("105");
		if (!s(u, "password").equals(r.p("password")))
			return code("103");
		u.put("last_login", Store.now());
		done(u, "login");
		return ok(Shapes.user(u));
	}

	/** MyThirdlyLogin: the account of the third-party uid (third_party_uid or openid), made on first sign-in. */
	static Object thirdPartyLogin(AnswerServer.Req r) {
		String uid = r.p("third_party_uid", "openid", "uid");
		if (uid.isEmpty())
			return code("200");
		Map<String, Object> u = st().get("users", "third_party_uid", uid);
		if (u == null)
			u = st().add("users", rec("user_name", "", "password", "", "third_party_uid", uid, "nickname",
					r.p("nickname").isEmpty() ? "玩家" + uid : r.p("nickname"), "photo", r.p("photo", "avatar"), "qq", "",
					"level", "1", "exp", "0", "follows", "", "collections", "", "create_time", Store.now()));
		u.put("last_login", Store.now());
		done(u, "login");
		Map<String, Object> out = Shapes.user(u);
		out.putAll(rec("third_party_uid", uid, "last_login", s(u, "last_login"), "create_time", s(u, "create_time")));
		return ok(out);
	}

	/** User of user_id; without user_id (the app's first start) Common with a new device token. */
	static Object userInfo(AnswerServer.Req r) {
		if (!r.params.containsKey("user_id"))
			return StartApi.userToken(r);
		Map<String, Object> u = st().user(r);
		return u == null ? code("200") : ok(Shapes.user(u));
	}

	/** UserStr: sets password (new_password) of user_id; 103 if old_password is sent and wrong. */
	static Object password(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		String pw = r.p("new_password", "password");
		if (u == null || pw.isEmpty())
			return code("200");
		if (r.params.containsKey("old_password") && !r.p("old_password").equals(s(u, "password")))
			return code("103");
		u.put("password", pw);
		return ok("");
	}

	/** UserStr: 109 if another user has the nickname. */
	static Object nickname(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r), other = st().get("users", "nickname", r.p("nickname").trim());
		if (u == null || r.p("nickname").trim().isEmpty())
			return code("200");
		if (other != null && other != u)
			return code("109");
		u.put("nickname", r.p("nickname").trim());
		return ok(r.p("nickname").trim());
	}

	/** Photots: keeps the uploaded avatar as the user's photo; result.path = its URL. */
	static Object avatar(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		AnswerServer.Upload f = r.files.get("avatar");
		if (u == null || f == null)
			return code("200");
		u.put("photo", st().upload(f));
		return ok(rec("path", s(u, "photo")));
	}

	/** Binds qq to user_id (an empty qq unbinds). */
	static Object bindQQ(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		if (u == null)
			return code("200");
		u.put("qq", r.p("qq"));
		return ok("");
	}

	/** CollectionAllList: the user's collections as "data_type:id". */
	static Object collectionKeys(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		return u == null ? code("200") : ok(new ArrayList<String>(ids(u.get("collections"))));
	}

	/** FindListDetail: the collected items, newest collection first, of data_type and game_id unless "-1". */
	static Object collections(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		if (u == null)
			return code("200");
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String key : ids(u.get("collections"))) {
			String type = key.substring(0, key.indexOf(':')), id = key.substring(key.indexOf(':') + 1);
			Map<String, Object> q = st().get("questions", "id", id);
			if (q != null && (r.p("data_type").matches("-1|") || r.p("data_type").equals(type))
					&& (r.p("game_id").matches("-1|") || r.p("game_id").equals(s(q, "game_id")))) {
				Map<String, Object> item = Shapes.item(q);
				item.put("data_type", type);
				out.add(0, item);
			}
		}
		return list(page(out, r.i("page", 1), 10));
	}

	/** AttentionList: the experts user_id follows. */
	static Object follows(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String mid : ids(u == null ? "" : u.get("follows"))) {
			Map<String, Object> e = st().get("experts", "id", mid);
			if (e != null)
				out.add(rec("mid", mid, "nick_name", s(e, "nick_name"), "img", s(e, "img"), "state", "1"));
		}
		return list(out);
	}

	/** The top questions of an account (user_id, else uid) or device (user/uid token); to experts or not. */
	static List<Map<String, Object>> asked(AnswerServer.Req r, boolean toExperts) {
		Map<String, Object> u = st().user(r);
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> q : Shapes.questions(null, null))
			if (s(q, "mid").isEmpty() != toExperts && (u != null && s(q, "user_id").equals(s(u, "id"))
					|| !s(q, "user").isEmpty() && (s(q, "user").equals(r.p("user")) || s(q, "user").equals(r.p("uid")))))
				out.add(q);
		return out;
	}

	/** my.QuestionList: the user's quick questions, 10 a page. */
	static Object questions(AnswerServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> q : page(asked(r, false), r.i("page", 1), 10)) {
			Map<String, Object> item = Shapes.item(q), a = Shapes.answer(q);
			Map<String, Object> answerer = a == null ? null : st().get("users", "id", s(a, "a_user_id"));
			item.putAll(rec("a_user_img", s(answerer, "photo"), "nick_name", s(answerer, "nickname"), "game_name",
					s(q, "game_name").isEmpty() ? item.get("game_name") : s(q, "game_name")));
			out.add(item);
		}
		return list(out);
	}

	/** MyQuestionHistoryList: the experts the user asked, with the count of new answers. */
	static Object chats(AnswerServer.Req r) {
		Map<String, Map<String, Object>> rows = new LinkedHashMap<String, Map<String, Object>>();
		for (Map<String, Object> q : asked(r, true)) {
			Map<String, Object> e = st().get("experts", "id", s(q, "mid")), g = st().get("games", "id", s(q, "game_id"));
			Map<String, Object> row = rows.computeIfAbsent(s(q, "mid"), k -> rec("mid", s(e, "id"), "nick_name", s(e, "nick_name"),
					"img", s(e, "img"), "manito_level", s(e, "manito_level"), "game_name", s(g, "name"), "a_uid", s(e, "user_id"),
					"game_id", s(q, "game_id"), "name", s(e, "name"), "new_answer", "0", "description", s(e, "description")));
			for (Map<String, Object> t : QuickApi.thread(s(q, "id")))
				if (s(t, "status").equals("2"))
					row.put("new_answer", "" + (Integer.parseInt((String) row.get("new_answer")) + 1));
		}
		return list(new ArrayList<Object>(rows.values()));
	}

	/** MyPushNumber: answered questions not yet read, quick (my_question) and to experts (manito_question). */
	static Object newAnswers(AnswerServer.Req r) {
		int mine = 0, experts = 0;
		for (boolean toExperts : new boolean[] { false, true })
			for (Map<String, Object> q : asked(r, toExperts))
				for (Map<String, Object> t : QuickApi.thread(s(q, "id")))
					if (s(t, "status").equals("2")) {
						if (toExperts)
							experts++;
						else
							mine++;
					}
		return ok(rec("my_question", "" + mine, "manito_question", "" + experts));
	}

	/** Marks the task of that type done today for the user and adds its experience once a day; false if already done. */
	static boolean done(Map<String, Object> u, String type) {
		if (u == null || Store.today().equals(s(u, "task_" + type)))
			return false;
		u.put("task_" + type, Store.today());
		Map<String, Object> t = st().get("tasks", "type", type);
		int exp = Integer.parseInt(s(u, "exp").isEmpty() ? "0" : s(u, "exp")) + (t == null ? 0 : Integer.parseInt(s(t, "exp")));
		u.put("exp", "" + exp);
		u.put("level", "" + (1 + exp / 100));
		return true;
	}

	/** TaskList: today's tasks of user_id, how many are done, the experience, the user. */
	static Object tasks(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		if (u == null)
			return code("200");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int complete = 0;
		for (Map<String, Object> t : st().all("tasks")) {
			String last = s(u, "task_" + s(t, "type"));
			boolean today = Store.today().equals(last);
			complete += today ? 1 : 0;
			list.add(rec("id", s(t, "id"), "exp", s(t, "exp"), "is_frist", last.isEmpty() ? "1" : "0", "is_complete", today ? "1" : "0",
					"name", s(t, "name"), "type", s(t, "type")));
		}
		return ok(rec("task_exp", s(u, "exp"), "task_complete", "" + complete, "task_list", list, "userinfo", Shapes.user(u)));
	}

	/** Signs user_id in for today; 101 when already signed in. */
	static Object sign(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r);
		if (u == null)
			return code("200");
		return done(u, "sign") ? ok(s(u, "exp")) : code("101");
	}

	/** Sends (keeps) a six-digit code for the mobile number; result = the code. */
	static Object msgCode(AnswerServer.Req r) {
		if (r.p("mobile", "phone").isEmpty())
			return code("200");
		String c = String.format("%06d", new Random().nextInt(1000000));
		st().obj("codes").put(r.p("mobile", "phone"), c);
		return ok(c);
	}

	/** Exchanges gift_id for user_id with the mobile code; costs the gift's experience; result = the prize (find.PrizeInfo.Prize). */
	static Object exchange(AnswerServer.Req r) {
		Map<String, Object> u = st().user(r), g = st().get("gifts", "id", r.p("gift_id", "id"));
		if (u == null || g == null || !r.p("code").equals(s(st().obj("codes"), r.p("mobile", "phone"))))
			return code("200");
		int exp = Integer.parseInt(s(u, "exp").isEmpty() ? "0" : s(u, "exp")), cost = Integer.parseInt(s(g, "exp"));
		if (exp < cost)
			return code("201");
		u.put("exp", "" + (exp - cost));
		Map<String, Object> x = st().add("exchanges", rec("user_id", s(u, "id"), "gift_id", s(g, "id"), "mobile", r.p("mobile", "phone"),
				"serial_number", Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase(), "time", Store.now()));
		return ok(rec("id", s(x, "id"), "user_id", s(u, "id"), "status", "1", "name", s(g, "name"), "serial_number",
				s(x, "serial_number"), "description", s(g, "description"), "type", s(g, "type")));
	}

	/** Keeps a feedback (content, contact). */
	static Object feedback(AnswerServer.Req r) {
		if (r.p("content").trim().isEmpty())
			return code("200");
		st().add("feedbacks", rec("user_id", r.p("user_id"), "content", r.p("content"), "contact", r.p("contact"), "time", Store.now()));
		return ok("");
	}
}
