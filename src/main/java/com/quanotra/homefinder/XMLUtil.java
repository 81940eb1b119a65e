/*
 * Sends form-encoded POST requests to the web service whose base address is read from the
 * homefinder.ws system property, and returns each response body as text. Every public call maps
 * its arguments to one service path and to alternating field names and values, all passed through
 * chiama. No state is kept between calls, so a test can point the class at another server by
 * setting the property before a call. XMLfromString turns the returned text into a DOM Document.
 */
package com.quanotra.homefinder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * chiamate al web service: ognuna restituisce il testo XML della risposta
 */
public class XMLUtil {

	/**
	 * indirizzo del web service, letto a ogni chiamata (proprietà homefinder.ws)
	 */
	private static String indirizzo() {
		return System.getProperty("homefinder.ws", "http://localhost:8080/");
	}

	/**
	 * invia in POST i parametri (nome, valore, nome, valore...) al servizio indicato.
	 *
	 * @return il testo della risposta, stringa vuota se la chiamata fallisce
	 */
	private static String chiama(String servizio, String... parametri) {
		try {
			StringBuilder corpo = new StringBuilder();
			// Arguments alternate name and value; an odd count makes parametri[i + 1] throw, which
			// the catch below turns into an empty string.
			for (int i = 0; i < parametri.length; i += 2) {
				String valore = parametri[i + 1] == null ? "" : parametri[i + 1];
				// Only values are URL-encoded, and "&" goes before every pair but the first:
				// ("cosa", "casa al mare", "dove", "Roma") gives "cosa=casa+al+mare&dove=Roma".
				corpo.append(i == 0 ? "" : "&").append(parametri[i]).append('=').append(URLEncoder.encode(valore, "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(indirizzo() + servizio).openConnection();
			// Enabling output makes HttpURLConnection send the request as POST instead of GET.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body is written and its stream closed before the response is read.
			try (OutputStream out = conn.getOutputStream()) {
				out.write(corpo.toString().getBytes("UTF-8"));
			}

			// For an HTTP error status such as 404, getInputStream throws, so the caller gets "".
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream risposta = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					risposta.write(buffer, 0, n);
				}
				// The bytes are decoded as UTF-8 whatever charset the response declares.
				return risposta.toString("UTF-8");
			}
		} catch (Exception e) {
			// Every failure, whether a bad address, a refused connection, an error status or a
			// malformed argument list, gives "", which callers cannot tell apart from an empty
			// body.
			return "";
		}
	}

	public static String getXML(String cosa, String dove, String nazione) {
		return chiama("cerca", "cosa", cosa, "dove", dove, "nazione", nazione);
	}

	public static String inviaAnnuncio(String app, String nome, String email, String selezione, String citta, String nazione,
			String titolo, String testo, String anno, String stanze, String prezzo, String IDR) {
		return chiama("invia", "app", app, "nome", nome, "email", email, "selezione", selezione, "citta", citta,
				"nazione", nazione, "titolo", titolo, "testo", testo, "anno", anno, "stanze", stanze, "prezzo", prezzo, "IDR", IDR);
	}

	public static String eliminaAnnuncio(String IDR) {
		return chiama("elimina", "IDR", IDR);
	}

	public static String rispondiAnnuncio(String nome, String email, String email_annuncio, String titolo, String testo) {
		return chiama("rispondi", "nome", nome, "email", email, "email_annuncio", email_annuncio, "titolo", titolo, "testo", testo);
	}

	public static String stat(String ID) {
		return chiama("stat", "ID", ID);
	}

	/**
	 * Sends no parameters, so the POST body is empty.
	 */
	public static String getXMLNews() {
		return chiama("avvisi");
	}

	/**
	 * @return il documento letto dal testo, un documento vuoto se il testo non è XML valido
	 */
	public static Document XMLfromString(String xml) {
		try {
			DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			try {
				// Text that is not XML, including "" from a failed call and a null string, lands
				// in the inner catch.
				return db.parse(new InputSource(new StringReader(xml)));
			} catch (Exception e) {
				// The fallback document has no root element, so getDocumentElement on it returns
				// null.
				return db.newDocument();
			}
		} catch (Exception e) {
			// Null only when the parser itself cannot be created.
			return null;
		}
	}
}
