// Stand-in for loopj's SmartImageView: downloads the image at a URL off the main thread and shows it.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {
	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike loopj's class, each call downloads the image again, with nothing cached in memory or
	 * on disk.
	 */
	public void setImageUrl(final String url) {
		new AsyncTask<Void, Void, Bitmap>() {
			protected Bitmap doInBackground(Void... none) {
				try (InputStream in = new URL(url).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			protected void onPostExecute(Bitmap bitmap) {
				setImageBitmap(bitmap);
			}
		}.execute();
	}
}
