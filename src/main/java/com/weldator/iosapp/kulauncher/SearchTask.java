/*
 * Searches installed app icons, contacts, music and the SMS inbox for a keyword, and turns each
 * match into an IconHolder with a rendered bitmap. The constructor resets the SearchList and takes
 * a snapshot of the icon tree and the section titles. onPreExecute seeds an untitled group with
 * web and email search entries and notifies the listener. doInBackground then queries each source
 * in turn and passes each non-empty batch to publishProgress as a {title, payload} pair.
 * onProgressUpdate, on the UI thread, finds or inserts the group for that title and appends the
 * entries. In every source, a field counts as a match only when MatchUtils.matchLength returns the
 * full keyword length.
 */
package com.weldator.iosapp.kulauncher;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.weldator.iosapp.common.util.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;

public final class SearchTask extends AsyncTask {
    /**
     * Base URI for album artwork; an album id is appended to it both for stream decoding and for
     * file-descriptor decoding.
     */
    Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
    /**
     * Must be assigned before execute(), because onPreExecute calls onSearchStarted on it without
     * a null check.
     */
    SearchCallback listener;
    private String appsTitle;
    private String contactsTitle;
    private String smsTitle;
    private String musicTitle;
    private String keyWord;
    private IconFactory iconRenderer;
    private BitmapSource iconSize;
    private SearchList resultList;
    private Home home;
    private String subtitle;
    /**
     * Icon tree captured once at construction; collectApps walks it from the background thread.
     */
    private Vector items;

    public SearchTask(Home home, SearchList searchList, IconFactory iconFactory,
                      BitmapSource bitmapSource, String subtitle, String keyWord) {
        iconRenderer = iconFactory;
        iconSize = bitmapSource;
        this.keyWord = keyWord;
        this.subtitle = subtitle;
        this.home = home;
        resultList = searchList;
        // The list is reset here, before any publish, so results from an earlier search never mix
        // with this one's groups.
        resultList.setKeyWord(keyWord);
        resultList.clear();
        // keyWord must be non-null, because every matcher below reads keyWord.length().
        items = this.home.collectIcons(true, false);
        contactsTitle = this.home.getString(R.string.search_contacts);
        musicTitle = this.home.getString(R.string.search_music);
        smsTitle = this.home.getString(R.string.search_sms);
        appsTitle = this.home.getString(R.string.search_apps);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ContentResolver contentresolver = home.getContentResolver();
        Resources resources = home.getResources();

        Vector vector;
        vector = new Vector();
        // A null folder name marks top-level icons; only icons found inside containers get a
        // groupName.
        collectApps(vector, items, null);
        if (vector.size() > 0) {
            publishProgress(new Object[]{appsTitle, vector});
        }

        // Sources run one after another, and a group is created on first publish, so the groups
        // appear in the order apps, contacts, music, SMS.
        vector = queryContacts(contentresolver, resources, ContactsContract.Contacts.CONTENT_URI);
        if (vector.size() > 0) {
            publishProgress(new Object[]{contactsTitle, vector});
        }

        vector = queryMusic(contentresolver, resources, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        if (vector.size() > 0) {
            publishProgress(new Object[]{musicTitle, vector});
        }

        // The SMS pass can also publish single rows while it runs, before this final batch.
        vector = querySms(contentresolver, resources, Uri.parse("content://sms/inbox"));
        if (vector.size() > 0) {
            publishProgress(new Object[]{smsTitle, vector});
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
    }

    private Vector queryMusic(ContentResolver contentresolver, Resources resources, Uri uri) {
        // Column indices read below follow this projection: 0 _id, 1 artist, 2 album, 3 title, 4
        // album_id, 5 _data. The selection keeps music and leaves out notification, alarm and
        // ringtone audio.
        Cursor cursor = contentresolver.query(uri, new String[]{"_id",
                        "artist",
                        "album",
                        "title",
                        "album_id",
                        "_data"},
                "is_music<>0 and is_notification=0 and is_alarm=0 and is_ringtone=0",
                null,
                null);
        Vector vector = new Vector();

        if (cursor == null) {
            return vector;
        }

        while (cursor.moveToNext()) {
            // Cancellation is checked on every row; the cursor is closed and the partial vector is
            // returned.
            if (isCancelled()) {
                cursor.close();
                return vector;
            }

            String artist = cursor.getString(1);
            String album = cursor.getString(2);
            String title = cursor.getString(3);
            String path = cursor.getString(5);
            long songId = cursor.getLong(0);
            long albumId = cursor.getLong(4);
            // A song is kept when the keyword fully matches any one of artist, album or title; it
            // is skipped only when all three fail.
            if (MatchUtils.matchLength(artist, keyWord) != keyWord.length() &&
                    MatchUtils.matchLength(album, keyWord) != keyWord.length() &&
                    MatchUtils.matchLength(title, keyWord) != keyWord.length()) {
                continue;
            }
            IconHolder iconholder = new IconHolder(0, title);
            iconholder.title = title;
            iconholder.subtitle = album;
            iconholder.name = artist;
            iconholder.type = 5;
            // Type 5 marks a music entry, and the tag carries the audio file path from the _data
            // column.
            iconholder.tag = path;

            Bitmap bitmap = loadAlbumArt(contentresolver, resources, songId, albumId);
            Bitmap framed = iconRenderer.drawIconFrame(bitmap, iconSize);
            // The source bitmap is recycled right after framing, so drawIconFrame has to return a
            // separate bitmap for the framed result to stay usable.
            bitmap.recycle();
            bitmap = framed;
            iconholder.bitmap = bitmap;
            vector.add(iconholder);
        }
        cursor.close();
        return vector;
    }

    private void collectApps(Vector results, Vector icons, String folderName) {
        // Cancellation is checked once per call, on entry, and not on every icon in the loop.
        if (!isCancelled()) {
            String label;
            for (Iterator iterator = icons.iterator(); iterator.hasNext(); ) {
                IconHolder iconholder = null;
                AppIcon appicon = (AppIcon) iterator.next();
                // Containers are walked recursively with their own title as the folder name, so an
                // app in a nested container gets the innermost container's title.
                if (appicon instanceof ItemContainer) {
                    ItemContainer itemcontainer = (ItemContainer) appicon;
                    collectApps(results, itemcontainer.items, itemcontainer.title.toString());
                } else if (appicon != null && appicon.cellRow != 5 && appicon.cellRow != 4 && appicon.cellRow != 2) {
                    label = appicon.getLabel();
                    if (MatchUtils.matchLength(label, keyWord) == keyWord.length()) {
                        iconholder = new IconHolder(0, label);
                        iconholder.type = 3;
                        iconholder.tag = appicon;
                        // An icon that has not been loaded yet is loaded first, so that
                        // loadIconBitmap has something to render.
                        if (appicon.icon == null) {
                            home.iconLoader.loadIcon(appicon);
                        }
                        Bitmap bitmap = Application.getInstance().getHome().iconLoader.loadIconBitmap(appicon);
                        bitmap = iconRenderer.drawIconFrame(bitmap, iconSize);
                        iconholder.bitmap = bitmap;
                        // iconBitmap gets a framed copy of the icon_bg drawable, kept apart from
                        // the app's own framed icon in bitmap.
                        bitmap = BitmapFactory.decodeResource(Application.getInstance().getHome().getResources(), R.drawable.icon_bg);
                        bitmap = iconRenderer.drawIconFrame(bitmap, iconSize);
                        iconholder.iconBitmap = bitmap;
                        if (folderName != null) {
                            iconholder.groupName = folderName;
                        }
                    }
                }
                // iconholder stays null for containers and non-matching icons, so only matches are
                // added.
                if (iconholder != null) {
                    results.add(iconholder);
                }
            }
        }
    }

    private Vector queryContacts(ContentResolver contentresolver, Resources resources, Uri uri) {
        // Column indices: 0 _id, 1 display_name, 2 photo_id; only the display name is matched
        // against the keyword.
        Cursor cursor = contentresolver.query(uri, new String[]{"_id",
                        "display_name",
                        "photo_id"},
                null,
                null,
                null);
        Vector vector = new Vector();

        if (cursor == null) {
            return vector;
        }

        while (cursor.moveToNext()) {
            if (isCancelled()) {
                cursor.close();
                return vector;
            }

            if (MatchUtils.matchLength(cursor.getString(1), keyWord) != keyWord.length()) {
                continue;
            }
            IconHolder iconholder = new IconHolder(0, cursor.getString(1));
            iconholder.type = 2;

            // The tag holds the contact id as a string, and type 2 marks a contact entry.
            iconholder.tag = cursor.getString(0);
            int contactId = cursor.getInt(0);
            int photoId = cursor.getInt(2);
            cursor.getString(1);
            Bitmap photo = null;
            // The stored photo is tried only when both the contact id and the photo id are
            // positive; otherwise the code falls straight through to initials.
            if (photoId > 0 && contactId > 0) {
                InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(
                        contentresolver,
                        ContentUris.withAppendedId(
                                ContactsContract.Contacts.CONTENT_URI, contactId)
                );

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                photo = BitmapUtils.decodeStream(stream, options);
            }
            if (photo == null) {
                // The fallback builds up to two capital letters from the name row. For example,
                // family name "smith" and given name "anna" give "SA"; if both are empty, the
                // generic contact drawable is used instead.
                String[] names = queryNameInitials(contentresolver, contactId);
                String first = "";
                String second = "";
                if (!names[0].equals("")) {
                    first = names[0].substring(0, 1).toUpperCase();
                }
                if (!names[1].equals("")) {
                    second = names[1].substring(0, 1).toUpperCase();
                }
                if ((first + second).length() == 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    photo = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.icon_contact), null, options);
                } else {
                    // Punch the initials out of a filled square
                    IconFactory factory = iconRenderer;
                    String initials = first + second;
                    int width = factory.layout.iconSize;
                    int height = factory.layout.iconSizeScaled;
                    photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas initialsCanvas = new Canvas(photo);
                    // The square is filled with one solid color, and the text is then drawn with
                    // DST_OUT, which erases pixels under the glyphs and leaves the initials as
                    // transparent cut-outs.
                    initialsCanvas.drawColor(-86780204);
                    factory.textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    // Vertical centering: with a height of 100 and a text height of 40 the text
                    // box spans 30..70, and the baseline is placed fontMetrics.bottom above 70.
                    // Horizontal centering uses (width - text width) / 2.
                    int textHeight = (int) (factory.fontMetrics.bottom - factory.fontMetrics.top);
                    initialsCanvas.drawText(initials,
                            (width - factory.textPaint.measureText(initials, 0, initials.length())) / 2.0F,
                            height - (height - textHeight) / 2 - factory.fontMetrics.bottom, factory.textPaint);
                }
            }
            IconFactory renderer = iconRenderer;

            // i is the target width (iconSize) and k is the target height (iconSizeScaled); the
            // photo is resized to exactly this before compositing.
            int i = renderer.layout.iconSize;
            int k = renderer.layout.iconSizeScaled;
            // This branch is reached only when the contact-drawable decode yielded nothing, so
            // there is always a bitmap to composite.
            if (photo == null) {
                photo = BitmapFactory.decodeResource(renderer.context.getResources(), R.drawable.icon_unknown);
            }
            if (photo.getWidth() != i || photo.getHeight() != k) {
                photo = BitmapUtils.resize(photo, i, k);
            }
            Bitmap bitmap1 = Bitmap.createBitmap(i, k, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap1);
            // The overlay is drawn first, and the photo is then drawn with SRC_IN, so the photo
            // shows only where the overlay is opaque; this clips it to the overlay's shape.
            renderer.overlayDrawable.setBounds(0, 0, i, k);
            renderer.overlayDrawable.draw(canvas);
            // textPaint belongs to the shared IconFactory and keeps this xfermode after the loop,
            // so its later users inherit whichever mode was set last.
            renderer.textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(photo, 0.0F, 0.0F, renderer.textPaint);
            // The photo is recycled only after it has been drawn into bitmap1, which is the bitmap
            // the holder keeps.
            photo.recycle();
            iconholder.bitmap = bitmap1;
            vector.add(iconholder);
        }
        cursor.close();

        return vector;
    }


    private Vector querySms(ContentResolver contentresolver, Resources resources, Uri uri) {
        // Columns are read by name below; person, when present, holds a contact id that is looked
        // up for a display name.
        Cursor cursor = contentresolver.query(uri, new String[]{"thread_id",
                        "person",
                        "address",
                        "body"},
                null,
                null, null);
        Vector vector = new Vector();

        if (cursor == null) {
            return vector;
        }

        iconRenderer.drawIconFrame(BitmapUtils.decodeResource(home, R.drawable.icon_sms), iconSize);
        // Once 1000 ms of uptime have passed since lastPublish, the current row is sent alone
        // through publishProgress instead of being added to the returned vector, unless that
        // vector is still empty, in which case the row is added to it.
        long lastPublish = SystemClock.uptimeMillis();
        while (cursor.moveToNext()) {
            if (isCancelled()) {
                cursor.close();
                return vector;
            }

            String person = cursor.getString(cursor.getColumnIndex("person"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String body = cursor.getString(cursor.getColumnIndex("body"));
            // If the contact lookup finds no row, or the query returns no cursor, the raw address
            // stays as the sender label.
            if (person != null) {
                Cursor contactCursor = contentresolver.query(
                        ContactsContract.Contacts.CONTENT_URI,
                        new String[]{
                                "display_name"},
                        "_id=?",
                        new String[]{
                                person}, null);
                person = address;
                if (contactCursor != null) {
                    person = address;
                    if (contactCursor.moveToFirst()) {
                        person = contactCursor.getString(0);
                    }
                    contactCursor.close();
                }
                address = person;
            }
            // A message is kept when the keyword fully matches either the sender label or the
            // body.
            if (MatchUtils.matchLength(address, keyWord) != keyWord.length() &&
                    MatchUtils.matchLength(body, keyWord) != keyWord.length()) {
                continue;
            }
            // The "unknown" label is applied only after filtering, so it is never itself matched
            // against the keyword.
            if (address == null || address.length() <= 0) {
                address = resources.getString(R.string.unknown);
            }
            IconHolder iconholder = new IconHolder(0, address);
            iconholder.subtitle = body;
            iconholder.type = 4;
            // The tag is the thread id from column 0, and type 4 marks an SMS entry.
            iconholder.tag = cursor.getString(0);
            if (SystemClock.uptimeMillis() - lastPublish >= 1000L) {
                lastPublish = SystemClock.uptimeMillis();
                if (vector.size() > 0) {
                    publishProgress(new Object[]{smsTitle, iconholder});
                } else {
                    vector.add(iconholder);
                }
            } else {
                vector.add(iconholder);
            }
        }
        cursor.close();

        return vector;
    }


    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Creates the untitled first group that receives the web and email entries published just
        // below.
        resultList.addGroup("");
        Vector vector = new Vector();
        IconHolder iconholder = new IconHolder(0, home.getString(R.string.web_search));
        iconholder.type = 0;
        // Both entries carry the subtitle as their tag, and types 0 and 1 tell web search apart
        // from email search.
        iconholder.tag = subtitle;
        vector.add(iconholder);
        iconholder = new IconHolder(0, home.getString(R.string.email_search));
        iconholder.type = 1;
        iconholder.tag = subtitle;
        vector.add(iconholder);
        // publishProgress from the UI thread only posts the update, so these entries are added
        // after onPreExecute returns and before any background batch.
        publishProgress(new Object[]{"", vector});
        listener.onSearchStarted();
        MobclickAgent.onEvent(Analytics.context, "s_search");
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // Updates that arrive after cancel() are dropped, even if they were published before it.
        if (!isCancelled()) {
            Object title = (String) values[0];
            Object payload = values[1];
            int i;
            if (title != null) {
                // i defaults to the last group index; entries are added at i, and the index of any
                // existing group found by title is not used as the target.
                i = resultList.getGroupCount() - 1;
                SearchList searchlist;

                searchlist = resultList;

                String s = (String) title;

                int j = -1;
                for (int l = 0; l < searchlist.groups.size(); l++) {
                    SearchGroup searchgroup = (SearchGroup) searchlist.groups.get(l);
                    if (s == null || !searchgroup.title.equals(s)) {
                        continue;
                    }
                    j = l;
                    break;
                }

                if (j == -1) {
                    searchlist = resultList;
                    // When no group has this title, it is either appended, or a new empty group
                    // starting and ending where group i ends is inserted at index i.
                    if (i == searchlist.groups.size()) {
                        searchlist.addGroup(s);
                    } else {
                        SearchGroup searchgroup1 = (SearchGroup) searchlist.groups.get(i);
                        SearchGroup searchgroup2 = new SearchGroup((byte) 0);
                        searchgroup2.end = searchgroup2.start = searchgroup1.end;
                        searchgroup2.title = s;
                        searchlist.groups.insertElementAt(searchgroup2, i);
                    }
                }
            } else {
                // A null title sends entries to the second-to-last group.
                i = resultList.getGroupCount() - 2;
            }
            if (payload instanceof Vector) {
                // Each batch gets a header holder of kind 1 carrying the title at position 0; the
                // published vector itself is changed. Single-holder updates get no header.
                title = new IconHolder(1, (String) title);
                Vector vector = (Vector) payload;
                vector.add(0, title);
                for (Iterator iterator = vector.iterator(); iterator.hasNext(); ) {
                    title = iterator.next();
                    resultList.addEntry(i, (IconHolder) title);
                }
            } else if (payload instanceof IconHolder) {
                resultList.addEntry(i, (IconHolder) payload);
            }
        }
    }

    /**
     * Load album art for the given song or album
     */
    private Bitmap loadAlbumArt(ContentResolver cr, Resources res, long songid, long albumid) {
        Bitmap bm;
        // A negative album id means there is no album: the song's own artwork is tried when the
        // song id is valid, and the default music art is used otherwise.
        if (albumid < 0) {
            // No album: try the song's own artwork
            if (songid >= 0) {
                bm = loadAlbumBitmap(cr, songid, -1L);
                if (bm != null) {
                    return bm;
                }
            }
            return loadDefaultArt(res);
        }
        //Try to open Album art from media DB to decode
        Uri uri = ContentUris.withAppendedId(albumArtUri, albumid);
        // Each failure path below falls back to the default music art rather than returning null,
        // unless that decode fails too.
        if (uri != null) {
            InputStream in = null;
            try {
                in = cr.openInputStream(uri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A stream that opens but cannot be decoded yields null here, which goes to the
                // default art and not to the file-descriptor path.
                bm = BitmapFactory.decodeStream(in, null, options);
                if (bm == null) {
                    return loadDefaultArt(res);
                }
                return bm;
            } catch (FileNotFoundException ex) {
                // If the album stream cannot be opened, a second attempt decodes the same album
                // URI through a file descriptor.
                bm = loadAlbumBitmap(cr, songid, albumid);
                if (bm == null) {
                    return loadDefaultArt(res);
                }
                // A null config means the decoded pixel format is not one of the public configs,
                // so the bitmap is copied to ARGB_8888 before being returned.
                if (bm.getConfig() != null) {
                    return bm;
                }
                bm = bm.copy(Bitmap.Config.ARGB_8888, false);
                if (bm == null) {
                    return loadDefaultArt(res);
                }
                return bm;
            } finally {
                // The input stream is closed on every exit path, including early returns and the
                // catch branch.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }
        } else {
            return loadDefaultArt(res);
        }
    }


    private Bitmap loadAlbumBitmap(ContentResolver cr, long songid, long albumid) {
        ParcelFileDescriptor pfd;

        Bitmap bm = null;
        // Precondition: at least one id must be non-negative; with both negative an
        // IllegalArgumentException is thrown.
        if (albumid < 0 && songid < 0) {
            throw new IllegalArgumentException("Must specify an album or a song id");
        }

        try {
            // Without an album id, the per-song albumart path under the media URI is used;
            // otherwise the album's entry under albumArtUri is used.
            if (albumid < 0) {
                String uriString = "content://media/external/audio/media/" + songid + "/albumart";
                Uri uri = Uri.parse(uriString);
                pfd = cr.openFileDescriptor(uri, "r");
                if (pfd != null) {
                    FileDescriptor fd = pfd.getFileDescriptor();
                    bm = BitmapFactory.decodeFileDescriptor(fd);
                }
            } else {
                Uri uri = ContentUris.withAppendedId(albumArtUri, albumid);
                pfd = cr.openFileDescriptor(uri, "r");
                if (pfd != null) {
                    FileDescriptor fd = pfd.getFileDescriptor();
                    bm = BitmapFactory.decodeFileDescriptor(fd);
                }
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        return bm;
    }

    private static Bitmap loadDefaultArt(Resources res) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Shared fallback for every album-art failure path; it is decoded as ARGB_8888 to match
        // the other artwork.
        return BitmapFactory.decodeStream(res.openRawResource(R.drawable.icon_music), null, options);
    }

    private static String[] queryNameInitials(ContentResolver contentresolver, long contactId) {
        Uri uri = ContactsContract.Data.CONTENT_URI;
        String[] projection = new String[2];
        // In the structured-name data rows, data3 holds the family name and data2 the given name,
        // so names[0] is the family name and names[1] the given name.
        projection[0] = "data3";
        projection[1] = "data2";
        String[] names = new String[2];
        names[0] = "";
        names[1] = "";
        Cursor cursor = contentresolver.query(uri, projection,
                "raw_contact_id=? and mimetype=?",
                new String[]{
                        String.valueOf(contactId), "vnd.android.cursor.item/name"}, null);
        // Only the first name row is read; both entries stay "" when there is no row or the column
        // is null, so callers can call substring after a plain empty check.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < 2; i++) {
                if (!cursor.isNull(i)) {
                    names[i] = cursor.getString(i);
                } else {
                    names[i] = "";
                }
            }

        }
        cursor.close();
        return names;
    }
}
