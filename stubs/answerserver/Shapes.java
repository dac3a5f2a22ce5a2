package answerserver;

import static answerserver.Store.ids;
import static answerserver.Store.rec;
import static answerserver.Store.s;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's server: the JSON shapes of the app's beans, built from the store's records (the
 * beans' field names are the keys). Shared by the area handlers.
 */
public class Shapes {
	static Store st() {
		return AnswerServer.store;
	}

	/** bean.Game; is_add says whether the profile subscribed it. */
	public static Map<String, Object> game(Map<String, Object> g, Map<String, Object> profile) {
		String id = s(g, "id");
		return rec("id", id, "game_id", id, "name", s(g, "name"), "images", s(g, "images"), "background_img",
				s(g, "background_img"), "top_class_id", s(g, "top_class_id"), "is_add",
				profile != null && ids(profile.get("games")).contains(id) ? "1" : "0", "question_count",
				"" + questions(id, null).size(), "count", "" + questions(id, null).size(), "flag", "0", "is_display",
				s(g, "is_display"), "private_chat_status", s(g, "private_chat_status"));
	}

	public static List<Map<String, Object>> games(Iterable<String> ids, Map<String, Object> profile) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String id : ids) {
			Map<String, Object> g = st().get("games", "id", id);
			if (g != null)
				out.add(game(g, profile));
		}
		return out;
	}

	/** bean.RecommTheme (a hot point); count = its questions, is_add = chosen by the profile. */
	public static Map<String, Object> theme(Map<String, Object> t, Map<String, Object> profile) {
		String id = s(t, "id");
		return rec("id", id, "game_id", s(t, "game_id"), "name", s(t, "name"), "desc", s(t, "desc"), "type",
				s(t, "type"), "flag", s(t, "flag"), "count", "" + questions(null, ids(id)).size(), "is_add",
				profile != null && ids(profile.get("themes")).contains(id) ? "1" : "0");
	}

	/** The Q&A and news items of a game and/or of some hot points, newest first. */
	public static List<Map<String, Object>> questions(String gameId, java.util.Set<String> themeIds) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> q : st().all("questions"))
			if ((gameId == null || gameId.equals(s(q, "game_id"))) && (themeIds == null || themeIds.contains(s(q, "theme_id")))
					&& s(q, "parent").isEmpty())
				out.add(q);
		out.sort(Comparator.comparing((Map<String, Object> q) -> s(q, "time")).reversed());
		return out;
	}

	/** The latest answer of a question, or null. */
	public static Map<String, Object> answer(Map<String, Object> q) {
		Map<String, Object> last = null;
		for (Map<String, Object> a : st().where("answers", "qid", s(q, "id")))
			if (last == null || s(a, "time").compareTo(s(last, "time")) >= 0)
				last = a;
		return last;
	}

	public static String answerText(Map<String, Object> q) {
		Map<String, Object> a = answer(q);
		return a != null ? s(a, "answer") : s(q, "content");
	}

	/** The expert who answered (or was asked), or null. */
	public static Map<String, Object> expertOf(Map<String, Object> q) {
		Map<String, Object> a = answer(q);
		String mid = a != null ? s(a, "mid") : s(q, "mid");
		return mid.isEmpty() ? null : st().get("experts", "id", mid);
	}

	/** One list item: the fields of find.Find, head2.Question and biggod.AnswersList.Answers together. */
	public static Map<String, Object> item(Map<String, Object> q) {
		Map<String, Object> a = answer(q), e = expertOf(q), g = st().get("games", "id", s(q, "game_id")),
				t = st().get("themes", "id", s(q, "theme_id")), asker = st().get("users", "id", s(q, "user_id"));
		List<Map<String, Object>> videos = videos(q);
		return rec("id", s(q, "id"), "qid", s(q, "id"), "data_type", s(q, "data_type"), "question", s(q, "question"),
				"answer", answerText(q), "title", s(q, "title").isEmpty() ? s(q, "question") : s(q, "title"), "desc",
				s(q, "desc"), "img", s(q, "img"), "time", s(q, "time"), "create_time", s(q, "time"), "recomm_time",
				s(q, "time"), "game_id", s(q, "game_id"), "game_name", s(g, "name"), "game", s(g, "name"), "theme",
				s(t, "name"), "user_name", asker == null ? "" : s(asker, "nickname"), "answer_images",
				a == null ? s(q, "img") : s(a, "images"), "a_user_id", a == null ? "" : s(a, "a_user_id"), "manito_img",
				s(e, "img"), "manito_name", s(e, "nick_name"), "manito_level", s(e, "manito_level"), "manito_type",
				e == null ? "0" : "1", "view_count", s(q, "view_count"), "right_count", s(q, "right_count"),
				"comment_count", "" + comments(CommonApi.kind(s(q, "data_type")), s(q, "id")).size(), "look", s(q, "view_count"), "favour",
				s(q, "right_count"), "status", s(q, "status"), "videoimages", videos.isEmpty() ? "" : videos.get(0).get("images"),
				"answer_videos", videos, "answer_links", links(a));
	}

	public static List<Map<String, Object>> items(List<Map<String, Object>> qs) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> q : qs)
			out.add(item(q));
		return out;
	}

	/** biggod.AnswersDetailList.AnswersDetail (question_images as {imgUrl}) or, with plainImages, AnswersDetailnew (as strings). */
	public static Map<String, Object> detail(Map<String, Object> q, boolean plainImages) {
		Map<String, Object> d = item(q), a = answer(q), e = expertOf(q);
		Map<String, Object> answerer = a == null ? null : st().get("users", "id", s(a, "a_user_id"));
		List<Object> images = new ArrayList<Object>();
		for (String url : ids(q.get("images")))
			images.add(plainImages ? url : rec("imgUrl", url));
		d.putAll(rec("id", a == null ? s(q, "id") : s(a, "id"), "quick_id", s(q, "id"), "question_user_id", s(q, "user_id"),
				"q_user_id", s(q, "user_id"), "a_user_img", e != null ? s(e, "img") : s(answerer, "photo"), "a_user_nickname",
				e != null ? s(e, "nick_name") : s(answerer, "nickname"), "answer_type", "0", "has_attachment",
				images.isEmpty() ? "0" : "1", "images", s(q, "images"), "wrong_count", "0", "is_keep", "0", "modify_time",
				a == null ? s(q, "time") : s(a, "time"), "file_size", "0", "question_date", s(q, "time"), "a_date",
				a == null ? "" : s(a, "time"), "chat_type", s(q, "mid").isEmpty() ? "0" : "1", "comment_qid", s(q, "id"),
				"answer_images_info", rec("width", "16", "height", "16"), "question_images", images, "managerInfo",
				e == null ? null : expert(e, null), "answer_audios", audios(a)));
		return d;
	}

	public static List<Map<String, Object>> videos(Map<String, Object> q) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String id : ids(q.get("videos"))) {
			Map<String, Object> v = st().get("videos", "id", id);
			if (v != null)
				out.add(rec("images", s(v, "img"), "link", Store.playlist(id), "addr", Store.playlist(id), "ques_id",
						s(q, "id"), "title", s(v, "title"), "playCount", s(v, "play_count")));
		}
		return out;
	}

	/** biggod.Link rows of answer a (may be null): its link, if it has one. */
	public static List<Map<String, Object>> links(Map<String, Object> a) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		if (!s(a, "link").isEmpty())
			out.add(rec("title", s(a, "link_title"), "link", s(a, "link"), "ques_id", s(a, "qid")));
		return out;
	}

	/** biggod.AudioChat rows of answer a (may be null): its voice clip of audio_time seconds, if it has one. */
	public static List<Map<String, Object>> audios(Map<String, Object> a) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		if (!s(a, "audio_time").isEmpty())
			out.add(rec("title", s(a, "audio_title"), "link", Store.AUDIO + s(a, "id") + ".wav", "ques_id", s(a, "qid"),
					"audio_time", s(a, "audio_time")));
		return out;
	}

	/** biggod.BigGod for an expert record; is_focused for the signed-in user (may be null). */
	public static Map<String, Object> expert(Map<String, Object> e, Map<String, Object> user) {
		String mid = s(e, "id");
		List<Map<String, Object>> games = games(ids(e.get("games")), null);
		return rec("mid", mid, "manito_id", mid, "nick_name", s(e, "nick_name"), "name", s(e, "name"), "img", s(e, "img"),
				"face", s(e, "img"), "photo", s(e, "photo"), "level", s(e, "level"), "grade", s(e, "level"), "manito_level",
				s(e, "manito_level"), "description", s(e, "description"), "desc", s(e, "description"), "description2",
				s(e, "description"), "state", "1", "game_id", games.isEmpty() ? "" : games.get(0).get("id"), "game_name",
				games.isEmpty() ? "" : games.get(0).get("name"), "private_chat_games", games, "is_focused",
				user != null && ids(user.get("follows")).contains(mid) ? "1" : "0", "comment_count",
				"" + st().where("answers", "mid", mid).size(), "link", "", "is_display", s(e, "is_display"),
				"private_chat_status", s(e, "private_chat_status"), "medal", s(e, "medal"), "fans_num", "" + fans(mid).size(),
				"answered_num", "" + st().where("answers", "mid", mid).size());
	}

	public static List<Map<String, Object>> fans(String mid) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> u : st().all("users"))
			if (ids(u.get("follows")).contains(mid))
				out.add(u);
		return out;
	}

	/** biggod.MessageContext: a chat question with its answer (if any). */
	public static Map<String, Object> message(Map<String, Object> q) {
		Map<String, Object> a = answer(q), e = expertOf(q), g = st().get("games", "id", s(q, "game_id"));
		List<Object> asked = new ArrayList<Object>();
		asked.add(rec("name", s(q, "question")));
		return rec("id", a == null ? s(q, "id") : s(a, "id"), "qid", s(q, "id"), "comment_qid", s(q, "id"), "status",
				s(q, "status"), "level", s(e, "level"), "ask_answer_again", s(q, "parent"), "queue", a == null ? "0" : "1",
				"countdown", "" + QuickApi.averageWait(s(q, "game_id")), "a_date", a == null ? "" : s(a, "time"),
				"right_count", s(q, "right_count"), "comment_count", "" + comments(CommonApi.kind(s(q, "data_type")), s(q, "id")).size(), "game_id",
				s(q, "game_id"), "gameName", s(g, "name"), "portrait", s(e, "img"), "photo", s(e, "img"), "nick_name",
				s(e, "nick_name"), "type", "1", "a_user_id", a == null ? "" : s(a, "a_user_id"), "answer",
				a == null ? "" : s(a, "answer"), "q_uid", s(q, "user_id"), "file_size", "0", "a_images", a == null ? "" : s(a, "images"),
				"answer_images", a == null ? "" : s(a, "images"), "answer_images_info", rec("width", "16", "height", "16"),
				"answer_links", links(a), "answer_videos", videos(q), "answer_audios", audios(a),
				"questions", asked, "managerInfo", e == null ? null : expert(e, null), "automatic", 0);
	}

	/** The comments on a target (c = its kind, oid = its id), newest first. */
	public static List<Map<String, Object>> comments(String c, String oid) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : st().all("comments"))
			if (c.equals(s(m, "c")) && oid.equals(s(m, "oid")))
				out.add(0, m);
		return out;
	}

	/** find.Comment (and head.Comment). */
	public static Map<String, Object> comment(Map<String, Object> m) {
		Map<String, Object> u = st().get("users", "id", s(m, "uid"));
		return rec("id", s(m, "id"), "uid", s(m, "uid"), "uimg", s(u, "photo"), "uname",
				u == null ? "游客" : s(u, "nickname"), "con", s(m, "con"), "comment", s(m, "con"), "time", s(m, "time"));
	}

	/** my.UserData. */
	public static Map<String, Object> user(Map<String, Object> u) {
		return rec("id", s(u, "id"), "name", s(u, "user_name"), "nickname", s(u, "nickname"), "photo", s(u, "photo"),
				"avatar", s(u, "photo"), "qq", s(u, "qq").isEmpty() ? "0" : s(u, "qq"), "level", s(u, "level"));
	}
}
