package com.quanotra.homefinder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * On each alarm, fetches the notices and shows a notification for the first one, once per notice
 * ID.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver{
	
	Context ctxt;
	String testo, nome;
	
	@Override
    public void onReceive(Context context, Intent intent)
    {
		ctxt=context;
		// The download runs on a background thread, while onPostExecute handles the result back on
		// the main thread using ctxt.
		ChiamataHttpAvviso chiamata = new ChiamataHttpAvviso();
		chiamata.execute();
    }
	
	 // Utility method to get the text inside a child tag
		private String getTextNode(Element elem, String chiave) {
		    // find the child node of element "elem" by its name specified by parameter "chiave"
		    Node node = elem.getElementsByTagName(chiave).item(0);
		
		    // get first child of the node found above, which has to be text
		    Node firstChild = node.getFirstChild();
		
		    // return what the text contains
		    return firstChild.getNodeValue();
		}
		
		//CLASSE CHIAMATA HTTP
		private class ChiamataHttpAvviso extends AsyncTask <String, Void, Document>
		{
			
			protected Document doInBackground(String... parametri) 
			{
		     	  String strXML= XMLUtil.getXMLNews();
		     	  Document doc= XMLUtil.XMLfromString(strXML);
		       	  return doc;
			}
			 protected void onPostExecute(Document doc)
			 {
				 //parametri di ritorno
				 NodeList avvisi = doc.getElementsByTagName("AVVISO");
				 
				 if (avvisi.getLength()==0)
					 Log.d("Errore", "Errore nel caricamento degli avvisi");
				 	else{
							// Only the first AVVISO is used. getTextNode throws if TESTO or ID is
							// missing or has no text.
							Element avviso = (Element) avvisi.item(0);
				 			testo=getTextNode(avviso, "TESTO");
				 			String ID=getTextNode(avviso, "ID");
				 			SharedPreferences settings = ctxt.getSharedPreferences("JobSearch", Context.MODE_PRIVATE);
		    				SharedPreferences.Editor editor = settings.edit();
		    				
		    				//la notifica viene mostrata solo se l'avviso non è già stato visto
		                	String UltimoID=settings.getString("ID", "0");
		                    // A notice with ID "0" is never shown while no ID is stored, because
		                    // "0" is the default.
		                    if(!UltimoID.equals(ID)){		                    	  
		                    	  //VISUALIZZA NOTIFICA
		                    	  varie.creaNotifica(ctxt, testo);
		                    	  //ora aggiorno l'ultimo ID visto
		                    	  editor.putString("ID", ID);
		                          // The ID is saved only after the notification is posted, so if
		                          // posting fails the notice is tried again on the next alarm.
		                          editor.commit();
		                    	  //FINE VISUALIZZA NOTIFICA
		                    	  }   		                     		                   		                
			 	}
			}
		}//FINE CLASSE CHIAMATA HTTP
      
}
