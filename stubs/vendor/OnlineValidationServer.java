// Stand-in for the vendor's online validation service, a licence server: it refuses every key.
// HTTPS on 127.0.0.1:443 for www.vendor.example; its key pair is made with the JDK's keytool
// into target/vendor.p12 where missing. It records and prints what it receives.
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class OnlineValidationServer {
	public static final String sKeyStore = "target/vendor.p12";
	private static final char[] sPassword = "changeit".toCharArray();
	public final List<String> received = new Vector<String>();
	private final HttpsServer server;
	private int nInstallEvent = 0;

	public OnlineValidationServer() throws Exception {
		if (!new File(sKeyStore).exists()) {
			new File(sKeyStore).getParentFile().mkdirs();
			String sKeytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
			Process keytool = new ProcessBuilder(sKeytool, "-genkeypair", "-alias", "vendor", "-keyalg", "RSA",
					"-dname", "CN=www.vendor.example", "-ext", "SAN=dns:www.vendor.example", "-validity", "3650",
					"-storetype", "PKCS12", "-keystore", sKeyStore, "-storepass", "changeit").inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(sKeyStore)) {
			keyStore.load(in, sPassword);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, sPassword);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		server.createContext("/OnlineValidation/Validate.aspx", exchange -> answer(exchange, "0," + ++nInstallEvent + "\r"));
		server.createContext("/OnlineValidation/ConfirmInstallation.aspx", exchange -> answer(exchange, ""));
		server.start();
	}

	private void answer(HttpExchange exchange, String sBody) throws IOException {
		String sQuery = exchange.getRequestURI().getRawQuery();
		received.add(sQuery);
		System.out.println(exchange.getRequestURI().getPath() + "?" + sQuery);
		byte[] body = sBody.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		new OnlineValidationServer();
		System.out.println("Online validation stand-in listening on https://127.0.0.1:443 (it refuses every key)");
	}
}
