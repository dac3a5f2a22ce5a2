package answerserver;

import static answerserver.AnswerServer.route;
import static answerserver.Store.s;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * Stands in for the app's server: each seed video also as one mp4 file (/mp4/ID.mp4), as the video cache downloads
 * it in byte ranges. The file is an ftyp box, a moov box with the mvhd that gives the video's length (10 s a
 * segment, as its playlist), and an mdat of filler bytes; a "Range: bytes=a-b" request gets those bytes (206),
 * the end held to the file's end.
 */
public class VideoApi {
	static void register() {
		route("v.answerhub.example/mp4", VideoApi::mp4);
	}

	static Object mp4(AnswerServer.Req r) {
		String id = r.path.replaceAll("^/mp4/|\\.mp4$", "");
		Map<String, Object> v = AnswerServer.store.get("videos", "id", id);
		if (v == null)
			return new AnswerServer.Raw(404, "text/plain", new byte[0]);
		byte[] file = file(Integer.parseInt(s(v, "segments")) * 10);
		if (r.range == null || !r.range.startsWith("bytes="))
			return new AnswerServer.Raw(200, "video/mp4", file);
		String[] ab = r.range.substring(6).split("-", -1);
		int from = Integer.parseInt(ab[0].trim());
		int to = ab[1].trim().isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(ab[1].trim()), file.length - 1);
		return new AnswerServer.Raw(206, "video/mp4", Arrays.copyOfRange(file, Math.min(from, file.length), to + 1));
	}

	/** 100,005 bytes: not a whole number of blocks for the downloader's ten threads. */
	static byte[] file(int seconds) {
		ByteBuffer b = ByteBuffer.allocate(100005);
		b.putInt(16).put("ftyp".getBytes(StandardCharsets.ISO_8859_1)).put("isom".getBytes(StandardCharsets.ISO_8859_1)).putInt(0);
		b.putInt(8 + 108).put("moov".getBytes(StandardCharsets.ISO_8859_1));
		b.putInt(108).put("mvhd".getBytes(StandardCharsets.ISO_8859_1)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
		b.position(b.position() + 80);
		b.putInt(b.remaining()).put("mdat".getBytes(StandardCharsets.ISO_8859_1));
		for (int i = 0; b.hasRemaining(); i++)
			b.put((byte) i);
		return b.array();
	}
}
