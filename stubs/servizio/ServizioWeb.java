/*
 * Sostituzione del web service di HomeFinder, che non è disponibile: un piccolo server HTTP sul
 * com.sun.net.httpserver del JDK. Carica annunci e avvisi dal file dati (dati.txt), cerca gli annunci,
 * tiene quelli inseriti dall'app, li modifica e li elimina, registra le risposte agli inserzionisti
 * (stampandole), conta le visualizzazioni e serve gli avvisi, il più recente per primo.
 * Avvio: java stubs/servizio/ServizioWeb.java [porta] [file dati]
 */
package servizio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ServizioWeb {

	/** un annuncio, con i campi nell'ordine del file dati */
	private static class Annuncio {
		String ID, link, titolo, testo, anno, prezzo, foto, riferimento, citta, nazione;
		int visite;
	}

	private final List<Annuncio> annunci = new ArrayList<>();
	private final List<String[]> avvisi = new ArrayList<>();
	private final HttpServer server;
	private int ultimoID;

	public ServizioWeb(int porta, String fileDati) throws IOException {
		for (String riga : Files.readAllLines(Paths.get(fileDati), UTF_8)) {
			String[] c = riga.split("\t", -1);
			if (c[0].equals("ANNUNCIO")) {
				Annuncio a = new Annuncio();
				a.ID = c[1];
				a.link = c[2];
				a.titolo = c[3];
				a.testo = c[4];
				a.anno = c[5];
				a.prezzo = c[6];
				a.foto = c[7];
				a.riferimento = c[8];
				a.citta = c[9];
				a.nazione = c[10];
				annunci.add(a);
				if (!a.ID.equals("NA")) {
					ultimoID = Math.max(ultimoID, Integer.parseInt(a.ID));
				}
			} else if (c[0].equals("AVVISO")) {
				// il file li elenca dal più vecchio: il più recente va per primo
				avvisi.add(0, new String[] { c[1], c[2] });
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		server.createContext("/", this::gestisci);
		server.start();
	}

	public int porta() {
		return server.getAddress().getPort();
	}

	public void ferma() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ServizioWeb servizio = new ServizioWeb(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? args[1] : "stubs/servizio/dati.txt");
		System.out.println("ServizioWeb in ascolto su http://localhost:" + servizio.porta() + "/");
	}

	private synchronized void gestisci(HttpExchange scambio) throws IOException {
		Map<String, String> p = parametri(new String(scambio.getRequestBody().readAllBytes(), UTF_8));
		p.putAll(parametri(scambio.getRequestURI().getRawQuery()));
		String xml;
		switch (scambio.getRequestURI().getPath()) {
		case "/cerca":
			xml = cerca(p);
			break;
		case "/invia":
			xml = invia(p);
			break;
		case "/elimina":
			xml = esito(annunci.remove(trova(p.get("IDR"))));
			break;
		case "/rispondi":
			xml = rispondi(p);
			break;
		case "/stat":
			Annuncio a = trova(p.get("ID"));
			xml = a == null ? "<RISPOSTA/>" : "<OUTPUT><STAT>" + a.visite + "</STAT></OUTPUT>";
			break;
		case "/avvisi":
			StringBuilder s = new StringBuilder("<AVVISI>");
			for (String[] avviso : avvisi) {
				s.append("<AVVISO>").append(tag("ID", avviso[0])).append(tag("TESTO", avviso[1])).append("</AVVISO>");
			}
			xml = s.append("</AVVISI>").toString();
			break;
		default:
			scambio.sendResponseHeaders(404, -1);
			scambio.close();
			return;
		}
		byte[] risposta = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(UTF_8);
		scambio.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		scambio.sendResponseHeaders(200, risposta.length);
		try (OutputStream out = scambio.getResponseBody()) {
			out.write(risposta);
		}
	}

	/** cosa nel titolo o nel testo, dove nella città, nazione uguale al codice; ogni annuncio restituito è una visualizzazione */
	private String cerca(Map<String, String> p) {
		String cosa = valore(p, "cosa").toLowerCase();
		String dove = valore(p, "dove").toLowerCase();
		StringBuilder s = new StringBuilder("<LISTA>");
		for (Annuncio a : annunci) {
			if ((a.titolo + " " + a.testo).toLowerCase().contains(cosa) && a.citta.toLowerCase().contains(dove)
					&& a.nazione.equalsIgnoreCase(valore(p, "nazione"))) {
				a.visite++;
				s.append("<INSERZIONE>").append(tag("ID", a.ID)).append(tag("LINK", a.link)).append(tag("TITOLO", a.titolo))
						.append(tag("TESTO", a.testo)).append(tag("ANNO", a.anno)).append(tag("PREZZO", a.prezzo))
						.append(tag("FOTO", a.foto)).append(tag("RIFERIMENTO", a.riferimento)).append("</INSERZIONE>");
			}
		}
		return s.append("</LISTA>").toString();
	}

	/** senza IDR un annuncio nuovo, con un IDR noto la sua modifica */
	private String invia(Map<String, String> p) {
		Annuncio a = valore(p, "IDR").isEmpty() ? new Annuncio() : trova(p.get("IDR"));
		if (a == null || vuoto(p, "nome", "email", "titolo", "testo")) {
			return esito(false);
		}
		if (a.ID == null) {
			a.ID = String.valueOf(++ultimoID);
			annunci.add(a);
		}
		a.link = p.get("email");
		a.riferimento = p.get("nome");
		a.titolo = p.get("titolo");
		a.testo = p.get("testo");
		a.citta = valore(p, "citta");
		a.nazione = valore(p, "nazione");
		a.anno = valore(p, "anno");
		a.prezzo = valore(p, "prezzo");
		a.foto = "";
		return "<OUTPUT><RESULT>OK</RESULT>" + tag("ID", a.ID) + "</OUTPUT>";
	}

	/** la risposta va a un annuncio del servizio, con tutti i campi compilati */
	private String rispondi(Map<String, String> p) {
		for (Annuncio a : annunci) {
			if (!a.ID.equals("NA") && a.link.equalsIgnoreCase(valore(p, "email_annuncio"))
					&& !vuoto(p, "nome", "email", "titolo", "testo")) {
				System.out.println("Risposta per " + a.link + " da " + p.get("nome") + " <" + p.get("email") + ">: "
						+ p.get("titolo") + "\n" + p.get("testo"));
				return esito(true);
			}
		}
		return esito(false);
	}

	private Annuncio trova(String ID) {
		for (Annuncio a : annunci) {
			if (!a.ID.equals("NA") && a.ID.equals(ID)) {
				return a;
			}
		}
		return null;
	}

	private static String esito(boolean ok) {
		return "<OUTPUT><RESULT>" + (ok ? "OK" : "KO") + "</RESULT></OUTPUT>";
	}

	private static String valore(Map<String, String> p, String nome) {
		return p.getOrDefault(nome, "");
	}

	private static boolean vuoto(Map<String, String> p, String... nomi) {
		for (String nome : nomi) {
			if (valore(p, nome).trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	private static String tag(String nome, String testo) {
		String t = testo.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		return "<" + nome + ">" + t + "</" + nome + ">";
	}

	private static Map<String, String> parametri(String testo) {
		Map<String, String> p = new HashMap<>();
		if (testo != null && !testo.isEmpty()) {
			for (String coppia : testo.split("&")) {
				String[] nv = coppia.split("=", 2);
				p.put(URLDecoder.decode(nv[0], UTF_8), nv.length > 1 ? URLDecoder.decode(nv[1], UTF_8) : "");
			}
		}
		return p;
	}
}
