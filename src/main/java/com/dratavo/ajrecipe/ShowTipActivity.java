/*
 * Shows one tip at a time from the tips file stored as a raw resource, with previous and next
 * buttons that step through tips 1 to 99 and wrap around at both ends. onCreate turns the incoming
 * tip index into the one-based number held in value. getParsedMyXML then parses the file through
 * XMLHandler, keeps the title and content lists and fills the views for that number. Each button
 * click updates value and reads the title, content and image again at index value-1, adding any
 * extra text from getAppendString.
 */
package com.dratavo.ajrecipe;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import com.dratavo.ajrecipe.DataHandler.XMLDataSet;
import com.dratavo.ajrecipe.DataHandler.XMLHandler;

public class ShowTipActivity extends Activity {
	ImageButton prevButton, nextButton;
	TextView tipNum, tipTitle, tipContent;
	/**
	 * One-based number of the tip on screen, kept between 1 and 99 by the button handlers; list
	 * and image lookups use value-1.
	 */
	int value;
	ImageView tipImage;
	/**
	 * Empty until getParsedMyXML replaces both lists with the parsed ones, which the button
	 * handlers then index.
	 */
	private ArrayList<String> tiptitle = new ArrayList<String>();
	private ArrayList<String> tipcontent = new ArrayList<String>();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_tip);

        // Without extras, value stays 0, so the increment below shows tip #1.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	value = extras.getInt("tipNumber");
        }
        
        // The extra is a zero-based index: tipNumber 4 becomes value 5 and is shown as #5.
        value ++;
        
        tipNum = (TextView)findViewById(R.id.text_tipnum_show);
		tipTitle = (TextView)findViewById(R.id.text_tiptitle_show);
		tipImage = (ImageView)findViewById(R.id.img_tipimage_show);
		tipContent = (TextView)findViewById(R.id.text_tipcontent_show);
      
		tipNum.setText("#"+value);
		// A failure anywhere in getParsedMyXML is caught here, so onCreate still goes on to set up
		// both buttons.
		try {
			getParsedMyXML();
		} catch (Exception e) {

		}

        // A separate data set used only for getTipImage, which both handlers call with the
        // zero-based index.
        final XMLDataSet dataSet = new XMLDataSet();
        // Handle Previous
        prevButton = (ImageButton)findViewById(R.id.prev);
		prevButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Going back from tip 1 wraps to 99; otherwise value 5 becomes 4 and reads list
				// index 3.
				if (value == 1){
					value = 99 ;
				} else {
					value --;
				}
				Log.i("previous",Integer.toString(value));
				tipNum.setText("#"+value);
				tipTitle.setText(tiptitle.get(value-1));
				tipContent.setText(tipcontent.get(value-1) + getAppendString(value));
				tipImage.setImageResource(dataSet.getTipImage(value-1));
				v.refreshDrawableState();
			}
		});
		
		 // Handle Next
        nextButton = (ImageButton)findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Going forward from 99 wraps to 1; otherwise value 5 becomes 6 and reads list
				// index 5.
				if (value == 99){
					value = 1 ;
				} else {
					value ++;
				}
				Log.i("next",Integer.toString(value));
				tipNum.setText("#"+value);
				tipTitle.setText(tiptitle.get(value-1));
				tipContent.setText(tipcontent.get(value-1) + getAppendString(value));
				tipImage.setImageResource(dataSet.getTipImage(value-1));
				v.refreshDrawableState();
			}
		});
    }
    
	private void getParsedMyXML() throws Exception{

        /* Get a SAXParser from the SAXPArserFactory. */
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // XMLHandler reads localName, which only a namespace-aware parser fills.
        spf.setNamespaceAware(true);
        SAXParser sp = spf.newSAXParser();

        /* Get the XMLReader of the SAXParser we created. */
        XMLReader xr = sp.getXMLReader();
        /* Create a new ContentHandler and apply it to the XML-Reader*/
        XMLHandler handler = new XMLHandler();
        xr.setContentHandler(handler);

        // Parse the xml-data from our raw resource.
        InputStream in = getResources().openRawResource(R.raw.maigrirplusvite);
        // SAX pushes each element to the handler during this call, so getParsedData below only
        // returns the collected data after parse returns.
        xr.parse(new InputSource(in)); 
        /* Our XMLHandler now provides the parsed data to us. */        
        XMLDataSet parsedDataSet = handler.getParsedData();
        
        in.close();
		
        // These lists replace the empty ones so the button handlers can index them. For the first
        // tip shown, getTipTitleNum and getTipContentNum are passed value itself, while
        // getTipImage is passed value-1.
        tiptitle = parsedDataSet.getTipTitle();
        tipcontent = parsedDataSet.getTipContent();
        tipTitle.setText(parsedDataSet.getTipTitleNum(value));
        tipImage.setImageResource(parsedDataSet.getTipImage(value-1));
        tipContent.setText(parsedDataSet.getTipContentNum(value) + getAppendString(value));
	}
	
	/**
	 * Takes the one-based tip number. Only tips 11, 22, 32, 44, 55, 66, 77, 88 and 99 get extra
	 * text. Every other number gets an empty string.
	 */
	public String getAppendString (int tipnum){
		// Callers pass the same one-based value the views show, and the returned text is joined
		// straight onto the tip content with no separator.
		if (tipnum==11){
			return "ccompagne d'une vid\u0439o de coaching o\u0449 l'un des di\u0439t\u0439ticiens - \u0430 l'origine du programme - me donne des cl\u0439s et des exemples pour progresser plus vite vers l'objectif de la semaine. Ces vid\u0439os, toujours souriantes et dynamiques, sont faites pour me motiver et m'aider en cas de petit d\u0439rapage.";
		} else if (tipnum==22){
			return " pr\u0439vue \u0430 cet effet et est tr\u0438s facile \u0430 imprimer. Elle peut sembler longue au d\u0439part, mais c'est parce qu'elle rappelle syst\u0439matiquement tous les ingr\u0439dients de base n\u0439cessaires et que j'ai d\u0439j\u0430 certainement \u0430 la maison : sel, poivre, huile, ail, etc. Je les raye au stylo si je les poss\u0438de d\u0439j\u0430. Au magasin, je m'en tiens \u0430 la liste et je ne traverse pas les rayons qui ne me concernent pas.";
		} else if (tipnum==32){
			return "\u043ener que des occasions de m'exprimer lorsqu'une recette me pousse \u0430 r\u0439agir. Je peux m\u043ame sugg\u0439rer mes propres sp\u0439cialit\u0439s maison.";
		} else if (tipnum==44){
			return " chou-fleur pour le soir ou les carottes cuites en pur\u0439e de carottes, etc.";
		} else if (tipnum==55){
			return "ficier de l'effet rassasiant des crudit\u0439s, des aliments qui contiennent fibres et vitamines en abondance et ne sont presque pas caloriques. En commen\u0437ant mes repas ainsi, je vais manger moins de f\u0439culents, de fromages et d'autres aliments plus caloriques. Comme une portion de l\u0439gumes repr\u0439sente 50 kcal., il est possible d'en consommer une entre les repas pour tromper une envie de grignoter.";
		} else if (tipnum==66){
			return "romenade digestive. Il s'agit d'une activit\u0439 physique douce et surtout d'un moment privil\u0439gi\u0439 d'\u0439vasion ou de r\u0439flexion. Marcher doucement apr\u0438s manger permet de r\u043avasser tranquillement et sans pression. Sur le plan mental, c'est une fa\u0437on d'associer un instant de calme et de s\u0439r\u0439nit\u0439 \u0430 l'acte de manger. La promenade digestive aide aussi \u0430 refouler la crainte de grossir qui appara\u043et parfois apr\u0438s un repas. Sur le plan physiologique, elle aide aussi \u0430 activer les fonctions motrices qui doivent prendre le relais des fonctions digestives.";
		} else if (tipnum==77){
			return " tenir droit est une attitude positive dans la vie de tous les jours. Droit, je semble avoir plus d'aplomb et de ma\u043etrise, et je remporte une victoire nette sur le laisser-aller et la r\u0439signation. Je montre une plus grande d\u0439termination.";
		} else if (tipnum==88){
			return "n, je stimule mes muscles en douceur et je r\u0439veille mon corps progressivement. Il devient ainsi disponible pour me suivre dans mes efforts de la journ\u0439e.";
		} else if (tipnum==99){
			return "fois par jour. Je m'assois donc  de temps en temps en tailleur pour pr\u0439server mon capital souplesse.";
		} else {
			return "";
		}
	}

}
