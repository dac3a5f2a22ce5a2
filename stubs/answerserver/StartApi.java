package answerserver;

import static answerserver.AnswerServer.list;
import static answerserver.AnswerServer.ok;
import static answerserver.AnswerServer.route;
import static answerserver.Store.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's server: start-up, version and notice endpoints (the version check and history, the
 * app recommendation, the notice, the device token and push registration, the update download).
 */
public class StartApi {
	static Store st() {
		return AnswerServer.store;
	}

	static void register() {
		route("v.mobileportal.example/version", StartApi::currentVersion);
		route("ask.answerhub.example/currentVersion", StartApi::currentVersion);
		route("ask.answerhub.example/versionMessage", StartApi::editions);
		route("v.mobileportal.example/andriodPush", r -> ok(st().obj("recommend")));
		route("v.mobileportal.example/noti", r -> ok(st().obj("notice")));
		route("ask.answerhub.example/setUserToken", StartApi::setUserToken);
		route("manage.mobileportal.example/bin/download.php", StartApi::download);
		// the first-run guide's hot points of a game (GuideInterest), paged by page/num
		route("ask.answerhub.example/getThemes", HeadApi::hotPoints);
	}

	/** Common: result = the current version, e.g. "1.1". */
	static Object currentVersion(AnswerServer.Req r) {
		return ok(s(st().obj("version"), "current"));
	}

	/** Editions: the version history, newest first. */
	@SuppressWarnings("unchecked")
	static Object editions(AnswerServer.Req r) {
		List<Object> all = new ArrayList<Object>((List<Object>) st().obj("version").get("editions"));
		Collections.reverse(all);
		return list(all);
	}

	/** A device token for the "user" parameter of later requests; its home profile is made with it. */
	static Object userToken(AnswerServer.Req r) {
		String token = "t" + (st().all("profiles").size() + 1) + Long.toHexString(System.nanoTime() & 0xffffff);
		st().profile(token);
		return ok(token);
	}

	/** Keeps the push registration id with the device profile (and the account, when signed in). */
	static Object setUserToken(AnswerServer.Req r) {
		String id = r.p("registration_id", "registrationID", "token", "push_token");
		st().profile(r.p("user")).put("push_id", id);
		Map<String, Object> u = st().user(r);
		if (u != null)
			u.put("push_id", id);
		return ok("");
	}

	/** The update package: an empty zip archive, as no build of the app is served here. */
	static Object download(AnswerServer.Req r) {
		byte[] zip = new byte[22];
		zip[0] = 'P';
		zip[1] = 'K';
		zip[2] = 5;
		zip[3] = 6;
		return new AnswerServer.Raw(200, "application/vnd.android.package-archive", zip);
	}
}
