/*
 * Each fetchVersions call builds its own FetchTask, which sends the request text as the body of a
 * POST, reads the answer line by line into RemoteAppInfo objects, and hands the list back in
 * onPostExecute. Writing to the output stream makes the connection a POST, and no state is shared
 * between calls.
 */
package versioncheck;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import engine.AppConfig;
import versioncheck.model.RemoteAppInfo;

/**
 * Client of the version service at AppConfig.versionServiceUrl. fetchVersions posts a request
 * text ("package=version" lines) off the main thread; the service answers a "package=version"
 * line for each package it knows. The callback runs on the main thread, only when the answer
 * names at least one package; a failure is logged.
 */
public class ApiClient {

    public interface FetchCallback {
        void onUpdateFound(ArrayList<RemoteAppInfo> remoteAppInfo);
    }

    public void fetchVersions(String request, FetchCallback callback) {
        new FetchTask(request, callback).execute();
    }

    private static class FetchTask extends AsyncTask<Void, Void, ArrayList<RemoteAppInfo>> {
        private final String request;
        private final FetchCallback callback;

        FetchTask(String request, FetchCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        protected ArrayList<RemoteAppInfo> doInBackground(Void... voids) {
            ArrayList<RemoteAppInfo> result = new ArrayList<>();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.versionServiceUrl).openConnection();
                // Connecting and each read wait up to 30 seconds before failing into the catch
                // below.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBytes(StandardCharsets.UTF_8));
                }
                try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        // Splits at the first '=', so the version keeps any later '='; e.g.
                        // 'com.a=1.2' gives package 'com.a' and version '1.2', while a line with
                        // no '=' (-1) or starting with one (0) is skipped.
                        int split = line.indexOf('=');
                        if (split > 0) {
                            result.add(new RemoteAppInfo(line.substring(0, split), line.substring(split + 1)));
                        }
                    }
                }
            } catch (Exception e) {
                // A failure partway through keeps the lines already parsed, so the callback can
                // still get a partial list.
                System.out.println("ApiClient.fetchVersions failed " + e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<RemoteAppInfo> result) {
            // An empty list, whether from a failure or an empty answer, means the callback is
            // never called and the caller hears nothing.
            if (!result.isEmpty()) {
                callback.onUpdateFound(result);
            }
        }
    }
}
