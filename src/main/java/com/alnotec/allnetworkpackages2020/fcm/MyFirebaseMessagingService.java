/*
 * Turns each incoming Firebase message into a system notification, optionally with a downloaded
 * picture. onMessageReceived copies the title, message, app name and image address out of the data
 * payload into fields, then starts ImageDownloadTask. Its background step fetches the picture into
 * bitmap, and onPostExecute calls showNotification, which reads those same fields. The fields
 * belong to the service instance, so a message with an empty data payload is shown with whatever
 * values they already hold.
 */
package com.alnotec.allnetworkpackages2020.fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.alnotec.allnetworkpackages2020.R;
import com.alnotec.allnetworkpackages2020.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String title;
    String message;
    String appName;
    String imageUrl;
    Bitmap bitmap;
    /**
     * Application context saved on each message; showNotification uses it for the notification
     * manager and the builder.
     */
    Context context;

    private void downloadImage() {
        ImageDownloadTask imageDownloadTask = new ImageDownloadTask();
        imageDownloadTask.execute();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        context = getApplicationContext();
        if(remoteMessage.getData().size() > 0) {
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("message");
            appName = remoteMessage.getData().get("newAppName");
            imageUrl = remoteMessage.getData().get("newAppImage");
            Log.e("MyFirebaseMsgService", "Data: " + remoteMessage.getData());
        }

        // The notification is shown once the optional image has been fetched
        downloadImage();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showNotification() {
        // The id is the current time in whole seconds, wrapped below Integer.MAX_VALUE.
        // Notifications posted within the same second get the same id, so the later one replaces
        // the earlier.
        int nid = (int) ((new Date().getTime()/1000L)%Integer.MAX_VALUE);
        Log.e("Notificaiton", "PostExecute");

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra("newAppName", appName);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose newAppName extra is replaced by the latest message's value.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(defaultSoundUri)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setVibrate(new long[]{100, 250, 100, 250, 100, 250})
                .setWhen(System.currentTimeMillis());

        // When an image address is present, the picture style replaces the big-text style set
        // above, and the message moves to the summary line.
        if(imageUrl != null && !imageUrl.equals("")) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmap).setSummaryText(message));
        }

        Notification notification = builder.build();

        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(nid, notification);
    }
    class ImageDownloadTask extends AsyncTask<String, Void, String> {

        public ImageDownloadTask() {
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // With no image address nothing is downloaded and bitmap keeps its previous value;
                // showNotification makes the same empty check and skips the picture style.
                if(imageUrl != null && !imageUrl.equals("")) {
                    URL url = new URL(imageUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream inputStream = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } finally {
                        connection.disconnect();
                    }
                }
                Log.e("Notificaiton", "Doinbackground complete");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread after doInBackground, so the notification is posted only
            // once the download attempt has finished.
            showNotification();
        }
    }
}
