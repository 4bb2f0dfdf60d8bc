/*
 * Drives the app's BaiduVoice, QiniuUtil, PhotoModule and downloadBundle native modules through
 * AppStart.reactHost().callFromJs, the way the JS side calls them. Each test starts MainActivity
 * as the host, then checks what the modules hand back: callback maps, events recorded by
 * AppStart.sentToJs, intents caught by AppStart.started, or files on disk. Asynchronous work is
 * awaited by polling with AppStart.settle under a time limit. The shared AppStart server state is
 * started once for the class, and activities are closed after each test.
 */
package com.zhy.qianyan.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.chatroom.activity.CropAvatarActivity;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.view.photoview.PhotoDetailActivity;

import apiserver.ApiState;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The React Native version's voice, upload, photo and bundle download modules, called as its bridge calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MediaModulesTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before any test in the class, so the server whose state the bundle test
        // changes is the same one every test sees.
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    /**
     * setup() takes MainActivity through its lifecycle up to resumed and visible, so the React
     * host exists before any module call.
     */
    private static Activity startHost() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Writes a 200 by 100 solid green PNG at full quality into the cache directory, giving picture
     * tests a real decodable image whose width can be checked after upload.
     */
    private static File picture(Activity activity, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * BaiduVoice: recording starts once the microphone is allowed, JS hears the recognizer's states,
     * and the recording's file is JS's to find and delete.
     */
    @Test
    public void voiceIsRecordedToAFileThatJsDeletes() throws Throwable {
        // The module asks for these four permissions, and granting them up front lets startRecord
        // go on without a permission dialog.
        Activity main = startHost();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
        List<ReadableMap> answers = new ArrayList<>();
        String[] file = new String[1];

        // The empty string is the call's first argument, and the callback comes last, as the
        // bridge passes it.
        AppStart.reactHost().callFromJs("BaiduVoice", "startRecord", "", (Callback) args -> answers.add((ReadableMap) args[0]));
        // The answer is read right away, without settle, so startRecord must answer within the
        // call itself; 1 in "audio" means recording was allowed (the denied test gets 0).
        assertEquals(1, answers.get(0).getInt("audio"));
        // Recognizer states come asynchronously, so the test waits up to 15 seconds for exactly
        // two asr_status events, then checks their order, 1 then 2.
        assertTrue(AppStart.settle(() -> AppStart.sentToJs("asr_status").size() == 2, 15000));
        assertEquals(1, ((ReadableMap) AppStart.sentToJs("asr_status").get(0)).getInt("asr_status"));
        assertEquals(2, ((ReadableMap) AppStart.sentToJs("asr_status").get(1)).getInt("asr_status"));
        AppStart.reactHost().callFromJs("BaiduVoice", "stopRecord");
        // After stopRecord, only the most recent asr_status event is checked, and it must reach 5;
        // earlier events may lie between.
        assertTrue(AppStart.settle(() -> ((ReadableMap) AppStart.sentToJs("asr_status").get(AppStart.sentToJs("asr_status").size() - 1)).getInt("asr_status") == 5, 15000));
        AppStart.reactHost().callFromJs("BaiduVoice", "getFile", (Callback) args -> file[0] = (String) args[0]);
        // The path comes back synchronously through the callback; it must name a .pcm file that
        // exists before deleteFile is called.
        assertTrue(file[0].endsWith(".pcm") && new File(file[0]).exists());

        AppStart.reactHost().callFromJs("BaiduVoice", "deleteFile");
        // deleteFile takes no path, so the module must still hold the file from the last
        // recording.
        assertFalse(new File(file[0]).exists());
    }

    /** A recording that fills voice, which the user allows the app to play. */
    private static File recording(Activity main, byte[] voice) throws Exception {
        // Playback needs storage and network state, but not the microphone.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
        // Fills the buffer with i*7 cast to byte, so that values wrap and vary: byte 40 holds 280
        // mod 256, which is 24. Shifted or repeated chunks then show up in the byte-for-byte
        // comparison.
        for (int i = 0; i < voice.length; i++) voice[i] = (byte) (i * 7);
        File file = new File(main.getCacheDir(), "voice.pcm");
        Files.write(file.toPath(), voice);
        return file;
    }

    /** BaiduVoice.playRecord: a recording that JS plays reaches the speaker whole, its last short chunk too. */
    @Test
    public void aRecordingJsPlaysReachesTheSpeakerWhole() throws Throwable {
        // 48007 bytes are all zero until recording() fills them in place; the same array is then
        // the expected output.
        byte[] voice = new byte[48007];
        File file = recording(startHost(), voice);
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Robolectric calls this for each AudioTrack write. The writes may come from the player's
        // thread, so appends and reads lock on the stream.
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
            synchronized (played) {
                played.write(data, 0, data.length);
            }
        };
        ShadowAudioTrack.addAudioDataListener(speaker);
        try {
            AppStart.reactHost().callFromJs("BaiduVoice", "playRecord", file.getPath());
            // Waits until at least as many bytes as the file holds have been written, then
            // compares exactly, so extra or missing bytes both fail.
            assertTrue(AppStart.settle(() -> {
                synchronized (played) {
                    return played.size() >= voice.length;
                }
            }, 15000));
            assertArrayEquals(voice, played.toByteArray());
        } finally {
            // The listener is static in ShadowAudioTrack, so it is removed even when an assertion
            // fails; otherwise later tests would keep writing into this stream.
            ShadowAudioTrack.removeAudioDataListener(speaker);
        }
    }

    /**
     * Reads the byte count under the same lock the listener writes under.
     */
    private static int size(ByteArrayOutputStream played) {
        synchronized (played) {
            return played.size();
        }
    }

    /** BaiduVoice: a recording paused after its first part plays on from there once JS continues it, each part once; one stopped plays no more. */
    @Test
    public void aPausedRecordingPlaysOnWhereItStopped() throws Throwable {
        byte[] voice = new byte[48007];
        File file = recording(startHost(), voice);
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // A one-slot holder for the call to make on the next write; a lambda can only capture
        // effectively final locals, so the array stands in for a mutable field.
        String[] onFirstPart = {"pausePlayRecord"};
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
            String call;
            // Taking and clearing the pending call under the lock makes it run on one write only,
            // even if writes overlap.
            synchronized (played) {
                played.write(data, 0, data.length);
                call = onFirstPart[0];
                onFirstPart[0] = null;
            }
            try {
                // Calls into JS outside the lock, so that a pause or stop reaching back into the
                // player cannot block on the stream's lock.
                if (call != null) AppStart.reactHost().callFromJs("BaiduVoice", call);
            } catch (Throwable e) {
                // callFromJs throws Throwable, which the listener's signature cannot pass on, so
                // it is wrapped in an unchecked exception.
                throw new IllegalStateException(e);
            }
        };
        ShadowAudioTrack.addAudioDataListener(speaker);
        try {
            AppStart.reactHost().callFromJs("BaiduVoice", "playRecord", file.getPath());
            // Waits for the first write, which has already triggered pausePlayRecord from inside
            // the listener.
            assertTrue(AppStart.settle(() -> size(played) > 0, 15000));
            // The condition is never true, so this simply waits one second for any writes still in
            // flight after the pause.
            AppStart.settle(() -> false, 1000);
            int part = size(played);
            // Fewer bytes than the whole file proves the pause took hold before the end.
            assertTrue(part < voice.length);
            AppStart.reactHost().callFromJs("BaiduVoice", "continuePlayRecord");
            // After continuePlayRecord, the total must reach the full length, and the exact match
            // shows the paused part was neither replayed nor skipped.
            assertTrue(AppStart.settle(() -> size(played) >= voice.length, 15000));
            assertArrayEquals(voice, played.toByteArray());
            // the player ends its play half a second after the last write, releasing its track
            AppStart.settle(() -> false, 1500);

            synchronized (played) {
                played.reset();
                // Reset and arm under one lock, so the first write of the next play both starts
                // the new count and triggers stopPlayRecord.
                onFirstPart[0] = "stopPlayRecord";
            }
            AppStart.reactHost().callFromJs("BaiduVoice", "playRecord", file.getPath());
            assertTrue(AppStart.settle(() -> size(played) > 0, 15000));
            // Gives a stopped player a second and a half in which any further writes would show
            // up.
            AppStart.settle(() -> false, 1500);
            // The stopped run must end at the byte count the paused run reached at its pause, so
            // stopping let nothing more through.
            assertEquals(part, size(played));
        } finally {
            ShadowAudioTrack.removeAudioDataListener(speaker);
        }
    }

    /** When the user denies the microphone JS hears that recording is not allowed. */
    @Test
    public void voiceWithoutTheMicrophoneIsRefused() throws Throwable {
        // No permissions are granted here, so startRecord has to ask for them.
        Activity main = startHost();
        List<ReadableMap> answers = new ArrayList<>();

        AppStart.reactHost().callFromJs("BaiduVoice", "startRecord", "", (Callback) args -> answers.add((ReadableMap) args[0]));
        // Robolectric records the request instead of showing a dialog, and the test answers it by
        // hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Every permission asked for is denied, one entry each, matching the length of the
        // request.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The result is delivered to the activity with the module's own request code, as the
        // system would deliver it.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        // Unlike the granted case, the answer comes after the permission result, so it is awaited.
        assertTrue(AppStart.settle(() -> !answers.isEmpty(), 15000));
        assertEquals(0, answers.get(0).getInt("audio"));
    }

    /**
     * Appends the result callback as the last argument, calls QiniuUtil, waits for the answer,
     * checks status 200, and returns the stored key. For example, upload("uploadAudio", path,
     * "story-1") sends (path, "story-1", callback).
     */
    private static String upload(String method, Object... args) throws Throwable {
        // The answer is polled with settle instead of being read at once, so the list is a
        // concurrent one.
        List<ReadableMap> answers = new CopyOnWriteArrayList<>();
        Object[] withCallback = Arrays.copyOf(args, args.length + 1);
        withCallback[args.length] = (Callback) result -> answers.add((ReadableMap) result[0]);
        AppStart.reactHost().callFromJs("QiniuUtil", method, withCallback);
        assertTrue(AppStart.settle(() -> !answers.isEmpty(), 15000));
        assertEquals(200, answers.get(0).getInt("statusCode"));
        return answers.get(0).getString("key");
    }

    /** QiniuUtil: voice goes under the audio key, a video under the video key, and a file of no named type under the key of its own type. */
    @Test
    public void audioAndFilesUploadUnderTheirKeys() throws Throwable {
        Activity main = startHost();
        File uploads = new File(main.getCacheDir(), "uploads");
        // Uploaded files land under this directory, at qycdn/ followed by the returned key, which
        // lets tests read back what was stored.
        System.setProperty("stub.upload.dir", uploads.getPath());
        File voice = new File(main.getCacheDir(), "voice.mp3");
        Files.write(voice.toPath(), new byte[]{4, 5});

        File film = new File(main.getCacheDir(), "film.mp4");
        Files.write(film.toPath(), new byte[]{6});

        String audioKey = upload("uploadAudio", "file://" + voice.getPath(), "story-1");
        // Type 2 with an mp3 file must yield an audio key, checked below.
        String fileKey = upload("uploadFile", voice.getPath(), "story-1", 2);
        String videoKey = upload("uploadVideo", "file://" + film.getPath(), "story-1");

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(audioKey, audioKey.startsWith("qyresource/audio/" + year + "/") && audioKey.endsWith(".mp3"));
        assertTrue(videoKey, videoKey.startsWith("qyresource/video/" + year + "/") && videoKey.endsWith(".mp4"));
        // Only the prefix is checked for the uploadFile key; its ending is left open.
        assertTrue(fileKey, fileKey.startsWith("qyresource/audio/" + year + "/"));
        // The two bytes written to voice.mp3 must be the two stored under the audio key.
        assertEquals(2, new File(uploads, "qycdn/" + audioKey).length());
    }

    /** QiniuUtil.uploadWaterImage: a picture is marked before it is uploaded; a GIF goes as it is. */
    @Test
    public void picturesAreMarkedBeforeUploadButGifsAreNot() throws Throwable {
        Activity main = startHost();
        File uploads = new File(main.getCacheDir(), "uploads");
        // Points uploads into this test's cache directory, the same way the audio test does.
        System.setProperty("stub.upload.dir", uploads.getPath());
        File png = picture(main, "story.png");
        File gif = new File(main.getCacheDir(), "story.gif");
        Files.write(gif.toPath(), new byte[]{'G', 'I', 'F', '8', '9', 'a'});

        // The third argument is 0 for the PNG and 1 for the GIF, and the last is the text given
        // for the mark.
        String pngKey = upload("uploadWaterImage", "file://" + png.getPath(), "story-1", 0, "小言");
        String gifKey = upload("uploadWaterImage", "file://" + gif.getPath(), "story-1", 1, "小言");

        File marked = new File(uploads, "qycdn/" + pngKey);
        assertTrue(pngKey.startsWith("qyresource/img/") && marked.exists());
        // Marking also writes a copy under a qianyan folder in external storage; exactly one file
        // there means the GIF produced none.
        File[] markedCopies = new File(Environment.getExternalStorageDirectory(), "qianyan").listFiles();
        assertEquals(1, markedCopies.length);
        // The copy in external storage and the uploaded file must be the same bytes.
        assertArrayEquals(Files.readAllBytes(markedCopies[0].toPath()), Files.readAllBytes(marked.toPath()));
        // The marked picture keeps the source's 200-pixel width, so marking does not rescale it.
        assertEquals(200, BitmapFactory.decodeFile(marked.getPath()).getWidth());
        // The GIF is stored byte for byte as written, so it went up unmarked.
        assertArrayEquals(Files.readAllBytes(gif.toPath()), Files.readAllBytes(new File(uploads, "qycdn/" + gifKey).toPath()));
    }

    /** PhotoModule.chooseAvatar: a photo taken from the sheet is cropped, and JS gets the cropped file. */
    @Test
    public void avatarTakenIsCroppedForJs() throws Throwable {
        Activity main = startHost();
        LocalMedia taken = new LocalMedia();
        taken.setPath(picture(main, "taken.png").getPath());

        AppStart.reactHost().callFromJs("PhotoModule", "chooseAvatar");
        // chooseAvatar opens a dialog, and tapping the option with this text goes to the camera.
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "拍照"));
        Intent camera = AppStart.started();
        assertTrue(camera.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        // Hands back the taken photo as the picture library's result, as if the camera had
        // returned it.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(taken))));
        // Each call to started() yields the next intent that was launched, here the crop screen
        // that follows the camera.
        Intent crop = AppStart.started();
        assertEquals(CropAvatarActivity.class.getName(), crop.getComponent().getClassName());
        // The crop activity is actually started and confirmed, so the cropped file is really
        // written.
        Activity cropper = AppStart.start(crop).get();
        assertTrue(AppStart.confirmCrop(main, cropper));

        String avatar = ((ReadableMap) AppStart.sentToJs("choose_avatar_success").get(0)).getString("img_url");
        assertTrue(avatar.endsWith(".png") && new File(avatar.substring("file://".length())).length() > 0);
    }

    /** PhotoModule.chooseAvatarFromCamera: the photo taken goes to the crop screen. */
    @Test
    public void avatarFromTheCameraGoesToTheCrop() throws Throwable {
        Activity main = startHost();
        LocalMedia taken = new LocalMedia();
        taken.setPath(picture(main, "camera.png").getPath());

        AppStart.reactHost().callFromJs("PhotoModule", "chooseAvatarFromCamera");
        Intent camera = AppStart.started();
        assertTrue(camera.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        // Unlike chooseAvatar, there is no dialog; the camera opens at once and its result goes
        // straight to cropping.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(taken))));

        Intent crop = AppStart.started();
        assertEquals(CropAvatarActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the taken file's path in the "object" extra, unchanged.
        assertEquals(taken.getPath(), crop.getStringExtra("object"));
    }

    /** PhotoModule.chooseAvatarFromAlbum: once storage is allowed the gallery opens, and the picture picked there goes to the crop screen as its file. */
    @Test
    public void avatarFromTheAlbumGoesToTheCropAsItsFile() throws Throwable {
        Activity main = startHost();
        String path = picture(main, "album.png").getPath();
        // Registers ProviderRows under the media store authority, so the module's query on the
        // picked URI reaches it.
        Robolectric.setupContentProvider(ProviderRows.class, MediaStore.AUTHORITY);
        // The row holds one value, the file path, so it fits a query asking for a single column;
        // the URI must match the one returned below exactly.
        ProviderRows.put("content://media/external/images/media/52", path);
        // With storage already granted, chooseAvatarFromAlbum opens the gallery without a
        // permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppStart.reactHost().callFromJs("PhotoModule", "chooseAvatarFromAlbum");
        Intent gallery = AppStart.started();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery hands back only a content URI; the module has to resolve it to a file
        // through the provider.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/52")));

        Intent crop = AppStart.started();
        assertEquals(CropAvatarActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen must get the file path that the URI resolved to, not the URI itself.
        assertEquals(path, crop.getStringExtra("object"));
    }

    /** PhotoModule.showLargeImage: the pictures JS shows open large at the one tapped. */
    @Test
    public void largePicturesOpenAtTheOneTapped() throws Throwable {
        startHost();
        // Each picture is a map with an img_url, as JS sends them; index 1 points at the second
        // picture.
        WritableArray urls = Arguments.createArray();
        for (String url : new String[]{"https://cdn.test/a.png", "https://cdn.test/b.png"}) {
            WritableMap picture = Arguments.createMap();
            picture.putString("img_url", url);
            urls.pushMap(picture);
        }
        WritableMap data = Arguments.createMap();
        data.putArray("urls", urls);
        data.putInt("index", 1);

        // Clears the fast-click guard so that an earlier tap cannot make showLargeImage ignore
        // this call.
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("PhotoModule", "showLargeImage", data);

        Intent opened = AppStart.started();
        assertEquals(PhotoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList("https://cdn.test/a.png", "https://cdn.test/b.png"), opened.getStringArrayListExtra("key_urls"));
        // Defaulting to 0 means a missing key_index extra would fail the check against 1.
        assertEquals(1, opened.getIntExtra("key_index", 0));
        assertNotNull(AppStart.start(opened).get());
    }

    /** downloadBundle.checkHotUploadBundle: a newer batch of the JS bundle is downloaded and kept once its MD5 holds, and only once. */
    @Test
    public void newerJsBundleIsDownloadedOnce() throws Throwable {
        Activity main = startHost();
        // The server's state is shared by the whole class, so the bundle is cleared in the finally
        // block for later tests.
        ApiState state = AppStart.server.state;
        state.hotBundle = "console.log('batch 3');";
        state.hotBundleBatch = 3;
        try {
            AppStart.reactHost().callFromJs("downloadBundle", "checkHotUploadBundle");
            // The stored batch number becoming 3 marks the first check as finished, with the
            // bundle kept.
            assertTrue(AppStart.settle(() -> SPUtils.getInt(main, "is_hot_update_for_bundle") == 3, 15000));
            AppStart.reactHost().callFromJs("downloadBundle", "checkHotUploadBundle");
            // Waiting for the second hotUpdate request confirms the second check has run.
            assertTrue(AppStart.settle(() -> state.requests.stream().filter(r -> r.contains("hotUpdate")).count() == 2, 15000));
            // Allows two more seconds for any download the second check might start, before
            // counting bundle requests.
            AppStart.settle(() -> false, 2000);

            String kept = SPUtils.getString(main, "hot_update_bundle_path");
            assertEquals(state.hotBundle, new String(Files.readAllBytes(new File(kept).toPath()), StandardCharsets.UTF_8));
            assertFalse(AppStart.sentToJs("hot_upload_progress").isEmpty());
            // Exactly one bundle/ request shows the second check, already at batch 3, downloaded
            // nothing.
            assertEquals(1, state.requests.stream().filter(r -> r.contains("bundle/")).count());
        } finally {
            state.hotBundle = null;
        }
    }
}
