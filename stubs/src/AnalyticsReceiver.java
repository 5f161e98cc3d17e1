/*
 * Stand-in for the analytics receiver (https://data.flurry.com/aar.do, R21): it takes the app's
 * usage-report upload, logs its header (format, time, key, app version, device, reports) and answers
 * 200, the only thing the app checks.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Instant;

final class AnalyticsReceiver {
	private final Path log;

	AnalyticsReceiver(Path log) { this.log = log; }

	Resp handle(Req r) throws IOException {
		StringBuilder b = new StringBuilder("--- " + Instant.now() + " " + r.method + " " + r.path + ", " + r.body.length + " bytes");
		try {  // short 5, 5, 8, long time, UTF key, UTF version, UTF device, long install, long start, pairs, then reports
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(r.body));
			if (in.readShort() == 5 && in.readShort() == 5 && in.readShort() == 8) {
				b.append(": sent ").append(Instant.ofEpochMilli(in.readLong())).append(", key ").append(in.readUTF()).append(", app ")
						.append(in.readUTF()).append(", device ").append(in.readUTF());
				in.skipBytes(16);
				for (int n = in.readShort(); n > 0; n--) b.append(", ").append(in.readUTF()).append('=').append(in.readUTF());
				b.append(", ").append(in.readShort()).append(" session report(s)");
			} else b.append(": not a usage report");
		} catch (IOException e) {
			b.append(": cut short");
		}
		Files.writeString(log, b.append('\n'), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return new Resp("");
	}
}
