/*
 * Sostituzione di SmartImageView (loopj): una ImageView che scarica l'immagine dal suo URL
 * fuori dal thread dell'interfaccia e la mostra; se non ci riesce la vista resta vuota.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap immagine = BitmapFactory.decodeStream(in);
					if (immagine != null) {
						post(new Runnable() {
							@Override
							public void run() {
								setImageBitmap(immagine);
							}
						});
					}
				} catch (Exception e) {
					// la vista resta vuota
				}
			}
		}).start();
	}
}
