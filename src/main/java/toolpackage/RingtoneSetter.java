/*
 * Copies a bundled sound from raw resources to a .wav file in a folder under external storage. The
 * file is then inserted into MediaStore's external audio table, flagged for the chosen use. The
 * returned content URI is assigned either as a system default through RingtoneManager or as a
 * contact's CUSTOM_RINGTONE. Call setRingtone and setRootView before setAs, which reads both: the
 * ringtone for the file name, resource id and message, and the root view for the Snackbar. An
 * IOException while copying ends in a failure message and assigns nothing.
 */
package toolpackage;

import android.app.Activity;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes a bundled sound the phone's ringtone, notification sound or alarm, or a contact's
 * ringtone: the sound is copied to a file, registered in MediaStore and then assigned.
 */
public class RingtoneSetter {
    /** setAs type of a contact's ringtone; 1, 2 and 4 are RingtoneManager's own types. */
    public static final int TYPE_CONTACT = 100;
    /**
     * Folder under external storage for the copied sounds; setting the same sound again overwrites
     * its file there.
     */
    static final String FOLDER = "LatestRingtones";
    Activity activity;
    RingtoneInfo ringtone;
    View rootView;

    public RingtoneSetter(Activity activity) {
        this.activity = activity;
    }

    public void setRingtone(RingtoneInfo ringtone) {
        this.ringtone = ringtone;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /** Sets the sound as the given type; for TYPE_CONTACT as the ringtone of the contact with that id. */
    public void setAs(int type, String contactId, String contactName) {
        String message;
        try {
            // copy runs before register, so MediaStore gets a file that already holds the sound;
            // both branches below assign the URI that insert returned.
            Uri uri = register(type, copy());
            if (type == TYPE_CONTACT) {
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
                // Only the contact row whose _ID equals contactId is changed; the id goes in as a
                // selection argument, not into the SQL text.
                activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                        ContactsContract.Contacts._ID + " = ?", new String[]{contactId});
                message = ringtone.getName() + " is now the ringtone of " + contactName;
            } else {
                RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
                // Any type other than ringtone or notification is called an alarm in the message.
                message = ringtone.getName() + " is now the " + (type == RingtoneManager.TYPE_RINGTONE ? "ringtone"
                        : type == RingtoneManager.TYPE_NOTIFICATION ? "notification sound" : "alarm");
            }
        } catch (IOException e) {
            message = "The sound could not be saved";
        }
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
    }

    File copy() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), FOLDER);
        // If the folder cannot be made, the FileOutputStream below throws an IOException, which
        // setAs turns into its failure message.
        folder.mkdirs();
        // The file is named after the sound; for example, Soft Chime becomes LatestRingtones/Soft
        // Chime.wav.
        File file = new File(folder, ringtone.getName() + ".wav");
        try (InputStream in = activity.getResources().openRawResource(ringtone.getId());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the resource, so the loop copies in chunks of up to
            // 8192 bytes until then. Try-with-resources closes both streams even when a read or
            // write fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    Uri register(int type, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, ringtone.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        // A contact's ringtone is flagged as a ringtone too. For each of the types 1, 2, 4 and
        // 100, exactly one of the three use flags is true.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE || type == TYPE_CONTACT);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        return activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }
}
