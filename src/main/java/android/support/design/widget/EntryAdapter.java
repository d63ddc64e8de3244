/*
 * Binds Entry objects into rows of the layout passed in, which must contain the Item_Title,
 * Item_Subtitle and Item_Image views. The title and short description are rendered as HTML. Images
 * are fetched by address on AsyncTask threads and kept in a per-adapter map, so an image that has
 * been decoded is reused when rows scroll back. The image view's tag ties each download to the row
 * it was started for, because a recycled row may show another entry by the time the bitmap
 * arrives.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.transition.Entry;

import ca.law.exam.guide.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shows each entry's image, title and short description in the row layout it is given. */
public class EntryAdapter extends ArrayAdapter<Entry> {

    private final int resource;
    /**
     * Decoded bitmaps keyed by address. The map lives only as long as the adapter, and failed
     * downloads are never stored, so they are tried again when the row is bound again.
     */
    private final Map<String, Bitmap> images = new HashMap<>();

    public EntryAdapter(Context context, int resource, List<Entry> entries) {
        super(context, resource, entries);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list supplies one. Every view below is reset, so no
        // text or image from the row's previous entry remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        Entry entry = getItem(position);

        TextView title = view.findViewById(R.id.Item_Title);
        title.setText(Html.fromHtml(entry.getTitle()));

        TextView shortDescription = view.findViewById(R.id.Item_Subtitle);
        boolean hasShortDescription = !TextUtils.isEmpty(entry.getShortDescription());
        shortDescription.setText(hasShortDescription ? Html.fromHtml(entry.getShortDescription()) : "");
        // GONE rather than INVISIBLE, so a row without a subtitle takes no space for one.
        shortDescription.setVisibility(hasShortDescription ? View.VISIBLE : View.GONE);

        ImageView image = view.findViewById(R.id.Item_Image);
        String address = entry.getImage();
        // The tag is set before any download starts, so a later bind of this view to a different
        // address overrides the earlier request in onPostExecute.
        image.setTag(address);
        if (images.containsKey(address)) {
            image.setImageBitmap(images.get(address));
        } else {
            // The placeholder shows until a download arrives; an empty or null address keeps it
            // for good.
            image.setImageResource(R.drawable.icon);
            if (!TextUtils.isEmpty(address)) {
                new ImageDownloadTask(image, address).execute(address);
            }
        }
        return view;
    }

    private class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

        private final ImageView image;
        private final String address;

        ImageDownloadTask(ImageView image, String address) {
            this.image = image;
            this.address = address;
        }

        @Override
        protected Bitmap doInBackground(String... addresses) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(addresses[0]).openConnection();
                try (InputStream inputStream = conn.getInputStream()) {
                    // decodeStream returns null for data that is not an image, and onPostExecute
                    // treats that like a failed download.
                    return BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            images.put(address, bitmap);
            // Skips the update if the view was rebound in the meantime. A row tagged for image A
            // and then reused for B keeps B's placeholder when A arrives, though A is still
            // cached.
            if (address.equals(image.getTag())) {
                image.setImageBitmap(bitmap);
            }
        }
    }
}
