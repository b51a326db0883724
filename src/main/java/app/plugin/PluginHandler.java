/*
 * A general-purpose handler whose role is fixed by the integer `kind` its constructor picks, with
 * the untyped `target` and `extra` fields holding whatever that role needs, and every interface
 * method casting those fields on the assumption that the right constructor was used. Some
 * constructors wire message channels, decoding incoming bytes, passing them to a handler in
 * `target`, and sending encoded results back through a kind-15 wrapper around the binary reply.
 * Others make it a delegating image reader that tags frames, an audio-settings or scheduler
 * supplier, or a completion callback for audio buffers, encoder acquisitions, capture requests or
 * location-update registration. The kind-13 constructor creates an RSA key pair in the Android key
 * store under a package-based alias, which `unwrapKey` later uses to recover wrapped AES keys.
 */
package app.plugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Parcel;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Editable;
import android.text.Selection;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;
import android.view.KeyEvent;
import android.view.Surface;

import common.AudioRates;
import common.CameraLog;
import common.SetupCheck;
import common.StateTracker;
import common.ThreadChecks;

import camera.CaptureFailure;
import camera.ImageFrame;
import camera.TaggedImage;

import com.google.android.gms.location.LocationRequest;

import compat.SetupCheckCompat;

import style.ChromeStyle;

import cameraimpl.CaptureConfigData;
import cameraimpl.ImageAvailableListener;
import cameraimpl.ImageReaderSource;
import cameraimpl.TagBundle;

import camera.dispatch.ListenerRelay;
import camera.dispatch.MultiplexCallback;
import camera.dispatch.StringJoin;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calling a method meant for a different kind casts `target` or `extra` to the wrong type, which
 * raises ClassCastException rather than doing anything useful.
 */
public class PluginHandler implements apiinternal.RemoteCall, futures.ResultCallback, providers.ValueProvider, channels.MethodHandler, channels.BinaryHandler, channels.ReplySink, coreutil.ValueSupplier, cache.CacheAccess, encoder.TimeSource, ImageReaderSource {
    public static bridge.BridgeConfig sharedConfig;
    /**
     * `kind` is final, so an instance keeps one role for its whole life; `target` and `extra` are
     * reassigned freely by some roles, such as the keyboard snapshot and the one-shot image tag.
     */
    public final int kind;     public Object extra;
    public Object target;

    /**
     * Uses RSA with PKCS#1 padding, matching the only padding allowed by `createKeySpec`, so keys
     * generated there can be used by `unwrapKey` through this cipher.
     */
    public Cipher createRsaCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
    }


     /**
      * Goes through the RequestSlot constructor, so the result is kind 2 and `SetupCheck.verify`
      * has already run.
      */
     public static PluginHandler create() {
        return  new PluginHandler (new state.RequestSlot());
    }

    /**
     * The boolean is ignored and both `target` and `extra` stay null, so only methods that do not
     * read them are usable on such an instance.
     */
    public PluginHandler(int kind,boolean q){
        this.kind=kind;
    }
      public PluginHandler(int kind,Object target,Object extra){
        this.kind=kind;
        this.target=target;
        this.extra=extra;
    }


    /**
     * Kind 2 holds the slot in `target` and a fresh StateTracker in `extra`; the verification call
     * comes last, after both fields are set.
     */
    public PluginHandler( state.RequestSlot slot) {
        this.kind=2;
        this.extra=new StateTracker(0);
        this.target=slot;
        SetupCheck.verify();
    }

    /**
     * Same shape as the kind-2 constructor, but kind 14 with a container and tracker state 2,
     * checked through the compat variant.
     */
    public PluginHandler( values.Container container) {
        this.kind=14;
        this.extra=new StateTracker(2);
        this.target=container;
        SetupCheckCompat.verify();
    }

    /**
     * Registers a HandlerBridge for this instance as the method handler of the process-text
     * channel; the channel object is not stored here, and `extra` is left null.
     */
    public PluginHandler( messaging.MessageTransport transport, PackageManager pm){
        this.kind=10;
        handlers.HandlerBridge handler = new handlers.HandlerBridge( this, 16);
        this.target=pm;
        new embedding.Channel( transport, "flutter/processtext", channels.StandardMethods.INSTANCE, null).setMethodCallHandler(handler);
    }



    /**
     * Kind 7 answers keyboard-state queries in `onMethodCall`; `target` starts as an empty map, so
     * replies sent before a keyboard is attached carry no pressed keys.
     */
    public  PluginHandler( handlers.HandlerBridge bridge) {
        this.kind=7;
        extra=bridge;
        target = new HashMap();
    }


    public PluginHandler(  Context context) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        this.kind=13;
        // `extra` must hold the Context before `getKeyAlias` runs, because that method reads the
        // package name from it.
        this.extra=context;
        this.target= getKeyAlias();
        // Generate the RSA key pairs
        KeyStore  keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A key store must be loaded before `getKey`; passing null loads the platform store
        // without a password.
        keyStore.load(null);
        // A key pair is generated only when none exists under the alias, so repeated construction
        // keeps reusing the same pair and any keys already wrapped with it stay recoverable.
        if (keyStore.getKey((String)this.target, null) == null) {

            // temporarily switch the language to English

            Locale initialLocale = Locale.getDefault();
            // The `finally` block restores the previous default locale even when key generation
            // throws.
            try {
                setAppLocale(Locale.ENGLISH);

                // Create new keys
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate is valid from now until 25 years later, for example from one
                // instant this year to the same instant 25 years on.
                end.add(Calendar.YEAR, 25);

                // The generated pair is not kept here; later code reads it back from the key store
                // by alias.
                KeyPairGenerator  generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize( createKeySpec( start, end));
                generator.generateKeyPair();
            } finally {
                // restore original locale
                setAppLocale(initialLocale);
            }
        }
    }

    /**
     * Kind 9 serves the platform channel, kind 12 the text-input channel, and any other kind the
     * localization channel, with a differently numbered ChannelCallbacks in `extra` each time and
     * the channel in `target`.
     */
    public  PluginHandler(messaging.MessageTransport transport, int kind) {
        this.kind=kind;
        switch (kind) {
            case 9: {
                ChannelCallbacks c3 = new ChannelCallbacks(this, 13);
                extra=c3;
                target=new embedding.Channel(transport, "flutter/platform", channels.JsonMethods.INSTANCE, null);
                ((embedding.Channel)this.target).setMethodCallHandler(c3);
                return;
            }
            case 12: {
                ChannelCallbacks c3 = new ChannelCallbacks(this, 20);
                extra=c3;
                target=new embedding.Channel(transport, "flutter/textinput", channels.JsonMethods.INSTANCE, null);
                ((embedding.Channel)this.target).setMethodCallHandler(c3);
                return;
            }
            default: {
                ChannelCallbacks c3 = new ChannelCallbacks(this, 11);
                extra=c3;
                target=new embedding.Channel(transport, "flutter/localization", channels.JsonMethods.INSTANCE, null);
                ((embedding.Channel)this.target).setMethodCallHandler(c3);
                return;
            }
        }
    }

     /**
      * Kind 27 is the image-reader wrapper: each ImageReaderSource method below forwards to this
      * Dispatcher.
      */
     public PluginHandler( Dispatcher reader){
        this.kind=27;
        this.target=reader;
    }

    /**
     * Besides storing the pair, this gives the callbacks a handler bridge pointing back at this
     * instance, so the two refer to each other.
     */
    public PluginHandler( bridge.BridgeHost host,ChannelCallbacks callbacks){
        this.kind=22;
        this.target=host;
        this.extra=callbacks;
        callbacks.handler=new handlers.HandlerBridge( this, 24);
    }

    /**
     * The kind-21 cache handler keeps its config in `target` and a kind-19 handler in `extra`,
     * which brings a lock and an insertion-ordered map.
     */
    public PluginHandler( cache.CacheConfig config){
        this.kind=21;
        PluginHandler pool = new PluginHandler(19);
        this.target=config;
        this.extra=pool;
    }


    public PluginHandler(int kind) {
        this.kind=kind;
        switch (kind){
            // Kind 19 pairs a ReentrantLock with a LinkedHashMap, which keeps entries in insertion
            // order; every other kind gets two plain HashMaps.
            case 19:  target = new ReentrantLock();
                extra = new LinkedHashMap<>();
                break;
            default:
                target = new HashMap();
                extra = new HashMap();
                break;}
    }
    public PluginHandler( state.StateMaps maps){
        this.kind=1;
        // Both maps are copied, so later changes to the StateMaps' own maps do not show up here;
        // the copy is shallow, so values are still shared.
        target = new HashMap( maps.primary);
        extra = new HashMap( maps.secondary);
    }



     public PluginHandler( audiorequest.AudioRequest request,Rational captureToEncodeRatio){
        this.kind=20;
        // A null request fails here with NullPointerException rather than later in `get`.
        Objects.requireNonNull( request);
        target = request;
        this.extra=captureToEncodeRatio;
    }

    public PluginHandler( embedding.Channel channel, stages.Stage stage, emoji.GlyphChecker checker){
        this.kind=29;
        this.target=channel;
        // Only the channel and the glyph checker are kept; `hasGlyph` reads the checker from
        // `extra`.
        this.extra=checker;
    }

    /**
     * The handler argument is not used. Each string is mapped through `OverlayKind.fromValue`:
     * ordinal 0 adds TOP_OVERLAYS, ordinal 1 adds BOTTOM_OVERLAYS, and any other ordinal is
     * dropped, so entries with ordinals 0, 2, 1 give [TOP_OVERLAYS, BOTTOM_OVERLAYS].
     */
    public static ArrayList decodeOverlays(PluginHandler handler, JSONArray array) throws NoSuchFieldException, JSONException {
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            int ordinal = platform.OverlayKind.fromValue(array.getString(i)).ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    list.add(platform.OverlayKind.BOTTOM_OVERLAYS);
                }
            } else {
                list.add(platform.OverlayKind.TOP_OVERLAYS);
            }
        }
        return list;
    }

    public static ChromeStyle decodeChromeStyle(PluginHandler handler, JSONObject object) throws NoSuchFieldException, JSONException {
        // `JSONObject.isNull` is true both for a missing key and for an explicit JSON null, so
        // either leaves the matching style field null; a present value of the wrong type throws
        // JSONException.
        Integer statusBarColor = !object.isNull("statusBarColor") ? Integer.valueOf(object.getInt("statusBarColor")) : null;
        platform.IconBrightness statusBarIconBrightness = !object.isNull("statusBarIconBrightness")
                ? platform.IconBrightness.fromValue(object.getString("statusBarIconBrightness")) : null;
        Boolean statusBarContrastEnforced = !object.isNull("systemStatusBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer navigationBarColor = !object.isNull("systemNavigationBarColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarColor")) : null;
        platform.IconBrightness navigationBarIconBrightness = !object.isNull("systemNavigationBarIconBrightness")
                ? platform.IconBrightness.fromValue(object.getString("systemNavigationBarIconBrightness")) : null;
        Integer navigationBarDividerColor = !object.isNull("systemNavigationBarDividerColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarDividerColor")) : null;
        Boolean navigationBarContrastEnforced = !object.isNull("systemNavigationBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemNavigationBarContrastEnforced")) : null;
        return new ChromeStyle(statusBarColor, statusBarIconBrightness, statusBarContrastEnforced, navigationBarColor,
                navigationBarIconBrightness, navigationBarDividerColor, navigationBarContrastEnforced, 3);
    }

    /**
     * The map uses the exact key names the text-input side expects; the four offsets are boxed as
     * Integer values.
     */
    public static HashMap encodeEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap map = new HashMap<>();
        map.put("text", text);
        map.put("selectionBase", selectionBase);
        map.put("selectionExtent", selectionExtent);
        map.put("composingBase", composingBase);
        map.put("composingExtent", composingExtent);
        return map;
    }

    // Deletes a whole emoji span when the cursor sits at its edge (or inside it)
    public static boolean deleteEmojiSpan(Editable editable, KeyEvent event, boolean forwardDelete) {
        // Only unmodified presses are handled, so a delete with Shift, Ctrl or similar falls
        // through and returns false.
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // -1 means there is no selection, and a non-empty selection is left for normal
            // deletion; only a collapsed cursor is handled.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                emoji.EmojiSpanMarker[] spans = editable.getSpans(selectionStart, selectionEnd, emoji.EmojiSpanMarker.class);
                if (spans != null && spans.length > 0) {
                    for (emoji.EmojiSpanMarker span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // A span is removed whole when a forward delete starts at its first
                        // character, a backward delete sits at its end, or the cursor is strictly
                        // inside it. For a span covering 4 to 6, a backspace at 6 deletes 4–6,
                        // while a forward delete at 6 matches none of these and deletes nothing.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            // Only the first matching span is deleted, and true reports that the
                            // key has been consumed.
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    public  TaggedImage wrapImage(ImageFrame image) {
        // A null frame passes through as null, so callers polling an empty reader still get null.
        if (image == null) {
            return null;
        }
        TagBundle tags;
        // When `extra` holds a ProcessingRequest, the tag maps its tag key to the first stage id;
        // otherwise the frame carries the empty tag bundle.
        if (this.extra == null) {
            tags = TagBundle.EMPTY;
        } else {
            capture.ProcessingRequest request = (capture.ProcessingRequest)this.extra;
            Pair pair = new Pair<>(request.tagKey, request.stageIds.get(0));
            ArrayMap map = new ArrayMap<>();
            map.put((String) pair.first, pair.second);
            tags = new TagBundle(map);
        }
        // Clearing `extra` ties a request's tag to a single frame; later frames stay untagged
        // until a new request is stored, and `onFailure` kind 26 clears it the same way when a
        // request is aborted.
        this.extra=null;



        // The size is taken from the frame itself, and only its timestamp is copied into the new
        // image info, together with the tags.
        return new TaggedImage(image, new Size(image.getWidth(), image.getHeight()), new imageinfo.InfoHolder( new embedding.ImageInfoRecord(image.getImageInfo().getTimestamp(), null, tags)));
    }



    /**
     * Note the order: extra comes before target.
     */
    public  PluginHandler( Object extra,Object target,int kind,boolean d){
        // The constructor in `onMessage` uses this form with `extra` set to the channel handler
        // and `target` set to the binary reply, which `reply` then relies on.
        this.kind=kind;
        this.extra=extra;
        this.target=target;
    }

    // Caches in the entry whether the paint can render the emoji's characters
    public boolean hasGlyph( CharSequence charSequence, int start, int end, emoji.EmojiEntry glyph) {
        // `glyphState` caches the check: 0 means not yet checked, 1 means no glyph and 2 means the
        // glyph exists, so the paint is queried at most once per entry.
        if (glyph.glyphState == 0) {
            emoji.GlyphChecker checker=(emoji.GlyphChecker) extra;
            emojidata.MetadataTable metadata = glyph.getMetadata();
            int offset = metadata.offsetOf(8);
            if (offset != 0) {
                ((ByteBuffer) metadata.buffer).getShort(offset + metadata.position);
            }
            // The builder is stored per thread, so concurrent calls on different threads do not
            // share a buffer.
            ThreadLocal builderHolder = emoji.GlyphChecker.BUILDER;
            if (builderHolder.get() == null) {
                builderHolder.set(new StringBuilder());
            }
            StringBuilder  builder=(StringBuilder) builderHolder.get();
            // The builder is kept per thread and reused across calls, so it must be emptied before
            // appending characters start up to, but not including, end.
            builder.setLength(0);

                // The loop advances the `start` parameter itself; only characters from `start` up
                // to `end - 1` are appended.
                for (;
                     start < end; start++)
                    builder.append(charSequence.charAt(start));

            // `hasGlyph` on the checker's paint decides whether the text can be drawn with a real
            // glyph; the result is stored as 2 or 1.
            glyph.glyphState=checker.textPaint.hasGlyph(builder.toString())? 2:1;

        }
        return glyph.glyphState == 2;
    }


 @Override
 public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor){
     ((Dispatcher)this.target)
             .setOnImageAvailableListener(new ListenerRelay ( 12, this,listener),executor);
}


    /**
     * Arguments may come as a Map or a JSONObject; `opt` returns null for a missing key, just as
     * `Map.get` does.
     */
    public Object getArgument( String key) {
        Object extra=this.extra;
        if (extra == null) {
            return null;
        } else if (extra instanceof Map) {
            return ((Map)extra).get(key);
        } else if (extra instanceof JSONObject) {
            return ((JSONObject)extra).opt(key);
        } else {
            // Any other argument type is handed to `checks.Throws.classCast`; the `return null`
            // after it runs only if that call returns.
            checks.Throws.classCast();
            return null;
        }
    }


         /**
          * The ImageReaderSource methods from here to `getSurface` forward unchanged to the
          * Dispatcher in `target` of a kind-27 instance.
          */
         @Override
    public void close() {
        ((Dispatcher)target).close();
     }

     @Override
     public int getImageFormat() {
         return ((Dispatcher)target).getImageFormat();
     }

     @Override
     public int getMaxImages() {
         return ((Dispatcher)target).getMaxImages();
     }

     @Override
     public void clearOnImageAvailableListener() {
         ((Dispatcher)target).clearOnImageAvailableListener();
     }

     @Override
     public int getHeight() {
         return ((Dispatcher)target).getHeight();
     }

     @Override
     public int getWidth() {
         return ((Dispatcher)target).getWidth();
     }

     @Override
     public Surface getSurface() {
         return ((Dispatcher)target).getSurface();
     }
    @Override
    public ImageFrame acquireLatestImage() {
        // Frames are routed through `wrapImage`, so a pending request tag is attached to this
        // frame and then cleared.
        ImageFrame r = ((Dispatcher) target).acquireLatestImage();
        return wrapImage(r);
    }

    @Override
    public ImageFrame acquireNextImage() {
        ImageFrame r = ((Dispatcher) target).acquireNextImage();
        return wrapImage(r);
    }

    @Override
    public void accept(Object client, Object source) {

        // `target` must hold the location callback and `extra` the LocationRequest; the client and
        // the completion source arrive as arguments.
        completion.TaskSource taskCompletionSource =(completion.TaskSource) source;
        LocationClient fusedLocationProviderClient =(LocationClient) client;
        Dispatcher locationCallback =(Dispatcher) target;
          LocationRequest locationRequest=(LocationRequest)extra ;

        apiinternal.ListenerRegistration registration = locationCallback.listenerRegistration();
        apiinternal.ListenerKey listenerKey1 = registration.key;
        // A registration whose key is already null cannot be tracked, so it fails here before any
        // service call.
        Objects.requireNonNull(listenerKey1);

        boolean hasLocationUpdatesWithCallback = false;

        features.ApiFeature[] featureArray = fusedLocationProviderClient.getAvailableFeatures();

        if (featureArray != null) {
            features.ApiFeature locationUpdatesWithCallbackAPI = null;

            // Find the API version
            for (features.ApiFeature api : featureArray) {
                if ("location_updates_with_callback".equals(api.name)) {
                    locationUpdatesWithCallbackAPI = api;
                    break;
                }
            }

            // The newer registration path is chosen only when the client lists the
            // "location_updates_with_callback" feature at version 1 or higher; a null feature list
            // keeps the older path.
            if (locationUpdatesWithCallbackAPI != null && locationUpdatesWithCallbackAPI.version() >= 1L) {
                hasLocationUpdatesWithCallback = true;
            }
        }

        // Holding the listeners map's lock makes the lookup, the insert and the later service call
        // happen as one step for this key.
        synchronized (fusedLocationProviderClient.listeners) {
            CallbackTransport clientForCallback;
            CallbackTransport currentClientForCallback = (CallbackTransport) fusedLocationProviderClient.listeners.get(listenerKey1);
            // On the newer path a fresh transport always replaces any cached one; on the older
            // path an existing transport is reused.
            if (currentClientForCallback == null || hasLocationUpdatesWithCallback) {

                clientForCallback=new CallbackTransport(locationCallback);

                fusedLocationProviderClient.listeners.put(listenerKey1, clientForCallback);
            } else {
                // client already exists, just take client from cache.
                Dispatcher cachedCallback = currentClientForCallback.callback;
                synchronized (cachedCallback) {

                    apiinternal.ListenerRegistration oldRegistration = (apiinternal.ListenerRegistration) cachedCallback.target;

                    // When the cached callback belongs to a different registration, the old
                    // registration's key is cleared and the callback is pointed at the current
                    // one, so updates reach the new listener.
                    if (oldRegistration != registration) {
                        oldRegistration.key = null;
                        cachedCallback.target = registration;
                    }
                    clientForCallback = currentClientForCallback;
                    currentClientForCallback=null;
                }
            }

            BinderProxy service;
            if (hasLocationUpdatesWithCallback) {
                service= fusedLocationProviderClient.getService();
                // Here `currentClientForCallback` is the transport previously cached under this
                // key, or null, and it is passed alongside the new one together with the key's id
                // string.
                LocationReceiver receiver=new LocationReceiver( 2,currentClientForCallback,clientForCallback, null, listenerKey1.toIdString());
                StatusCallback statusCallback=new StatusCallback( null, taskCompletionSource);

                Parcel _data = service.obtainData();
                ParcelUtils.writeParcelable(_data, receiver);
                ParcelUtils.writeParcelable(_data,locationRequest);
                // The status callback goes in as a binder, so the service can complete
                // `taskCompletionSource` once registration finishes.
                _data.writeStrongBinder(statusCallback);
                service.transact(_data, 88);
            }
            else {
                service= fusedLocationProviderClient.getService();
                // On the older path the request is wrapped in the internal request form, and the
                // transport is passed inside a single update-request parcel.
                LocationRequestInternal requestInternal = new LocationRequestInternal(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
                UpdateCallback updateCallback = new UpdateCallback(taskCompletionSource, clientForCallback);
                String keyId = listenerKey1.toIdString();
                LocationUpdateRequest updateRequest = new LocationUpdateRequest(1, requestInternal, null, clientForCallback, null, updateCallback, keyId);

                Parcel _data = service.obtainData();
                ParcelUtils.writeParcelable(_data, updateRequest);
                service.transact(_data , 59);
            }
        }
    }

    @Override
    public void onMethodCall(PluginHandler call, platform.ResultReply result) {

        // The keyboard reference is read from the handler bridge in `extra`; while it is null, the
        // reply is whatever map `target` currently holds.
        input.KeyboardRef keyboard = (input.KeyboardRef) ((handlers.HandlerBridge) this.extra).value;
        if (keyboard == null) {
            result.success((Map)this.target);
        } else {
            String method = (String)call.target;
            if (method.equals("getKeyboardState")) {
                try {
                    // `target` becomes an unmodifiable view of the first responder's pressed-key
                    // map, so later replies, including those sent while the keyboard is null,
                    // reflect the current contents of that map.
                    this.target = Collections.unmodifiableMap(((keys.KeyEventResponder)
                                    keyboard.responders[0])
                            .pressedKeys);
                } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                }

                result.success((Map)this.target);
            } else {
                // Any method other than getKeyboardState is reported as not implemented.
                result.notImplemented();
            }
        }
    }


    @Override
    public void onMessage(ByteBuffer message, messaging.BinaryReply rep) throws codec.EncodingException, errors.ChannelException, errors.HandlerException {
        
        // Both branches expect `extra` to be the Channel, whose codec and name are used.
        embedding.Channel channelHandler = (embedding.Channel) this.extra;

        
        switch (kind){

            // Kind 16 is a basic message channel: the decoded value goes to the handler together
            // with a kind-15 reply wrapper, which encodes the answer with this channel's codec.
            case 16:

                try {
                            Object decoded = ((channels.MessageCodec) channelHandler.codec).decodeMessage(message);

                            ((channels.MessageHandler)this.target).onMessage(decoded, new PluginHandler( this, rep, 15,false));
                        
                } catch (RuntimeException e) {

                    // A handler failure is logged under the channel name and answered with a null
                    // reply, so the sender is still answered.
                    Log.e("BasicMessageChannel#" + channelHandler.name, "Failed to handle message", e);

                    rep.reply((ByteBuffer)null);
                }

                break;
            default:

                channels.MethodCodec codec= (channels.MethodCodec) channelHandler.codec;
                // Decoding happens outside the try, so a malformed method call propagates to the
                // caller instead of being turned into an error envelope.
                PluginHandler methodCall = codec.decodeMethodCall(message);



                try {
                    ((channels.MethodHandler)this.target).onMethodCall(methodCall, new platform.ResultReply(1, this, rep));
                } catch (RuntimeException e) {

                    Log.e("MethodChannel#" + channelHandler.name, "Failed to handle method call", e);

                    // Runtime errors from the method handler are sent back as an error envelope
                    // carrying the message and the stack trace string.
                    rep.reply(codec.encodeErrorEnvelope(e.getMessage(), Log.getStackTraceString(e)));
                }

        }
    }



    @Override
    public void reply(Object reply) {
        switch (kind) {
            case 11:
            // Kind 11 removes the answered settings config from the container's queue.
            values.Container container = (values.Container)this.extra;
            ConcurrentLinkedQueue list = container.items;
            platform.SettingsConfig config = (platform.SettingsConfig)this.target;
            list.remove(config);
            if (!container.items.isEmpty()) {
                Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + config.generation);
            }
            break;
        default:
            ((messaging.BinaryReply)this.target).reply(((channels.MessageCodec)((embedding.Channel)((PluginHandler)this.extra).extra).codec).encodeMessage(reply));
            break;
        }
    }

    /**
     * apply must return a Long, or the cast fails.
     */
    @Override
    public long uptimeUs() {
        return  (Long) ((MultiplexCallback)this.target).apply(((clock.ClockSource) this.extra).uptimeUs());
    }
    @Override
    public long realtimeUs() {
        // The realtime reading goes through the same mapping function as uptime.
        return  (Long) ((MultiplexCallback)this.target).apply(((clock.ClockSource) this.extra).realtimeUs());

    }



    @Override
    public Object get() {
 switch (kind) {
     case 4:
            // Kind 4 builds the scheduler with the store taken from the provider in `target` right
            // away, while the provider in `extra` is passed on without being called.
            return  new transport.TransportScheduler( new stages.Stage(6), new features.KindToken(6), transport.TransportConfig.DEFAULT, (transport.TransportStore) ((lazy.InstanceProvider) this.target).get(), ((lazy.InstanceProvider) this.extra));

        default:
            ((audiorequest.AudioRequest)this.target).getClass();
            // Kind 20 settings use the camcorder source, 16-bit PCM and one channel, each logged
            // as a default.
            final int source = MediaRecorder.AudioSource.CAMCORDER;
            CameraLog.debug("AudioConfigUtil", "Using default AUDIO source: " + source);
            final int format = AudioFormat.ENCODING_PCM_16BIT;
            CameraLog.debug("AudioConfigUtil", "Using default AUDIO source format: " + format);
            final int channelCount = 1;
            CameraLog.debug("DefAudioResolver", "Using fallback AUDIO channel count: " + channelCount);
            // The preferred rate of 44100 Hz and the capture-to-encode ratio in `extra` decide
            // both rates; when the ratio is not 1, the capture and encode rates can differ.
            audiospec.SampleRates audioRequirements = AudioRates.resolve(44100, channelCount, (Rational) this.extra);
            int captureRate = audioRequirements.captureRate;
            int sampleRate = audioRequirements.encodeRate;
            CameraLog.debug("DefAudioResolver", "Using AUDIO sample rate resolved from AudioSpec: Capture sample rate: " + captureRate + "Hz. Encode sample rate: " + sampleRate + "Hz.");
            values.Holder settings= new values.Holder();
            Integer unset = -1;
            settings.first=unset;
            settings.second=unset;
            settings.third=unset;
            settings.fourth=unset;
            settings.fifth=unset;
            // Holder slots are used as: first the source, second the capture rate, third the
            // encode rate, fourth the channel count and fifth the format.
            settings.first=source;
            settings.fifth=format;
            settings.fourth=channelCount;
            settings.second=captureRate;
            settings.third=sampleRate;
            return settings.build();

        }
    }



    @Override
    public void onSuccess( Object result){

        switch (kind){
            case 26:
                return;
            // Kind 24 only removes its acquisition, held in `target`, from the encoder's pending
            // set.
            case 24:
                ((encoder.ProviderHandle) this.extra).owner.pendingAcquisitions.remove(this.target);

                return;
            case 3:
                final audio.AudioCapture audioSource = (audio.AudioCapture) this.extra;

                encoder.InputBuffer inputBuffer = (encoder.InputBuffer) result;
                audio.SilentAudioStream silentStream =  audioSource.silentStream;
                audio.AudioStream use = silentStream;
                audio.AudioStreamImpl stream =audioSource.stream;

                // Buffers are filled only while sending and only for the provider this callback
                // was created for; a buffer from an older provider is cancelled below.
                if(audioSource.sending && audioSource.bufferProvider==this.target) {

                    if (audioSource.silentStart) {
                        coreutil.StateChecks.checkState(null, audioSource.failedStartTimeNs > 0L);
                        // After a failed start the source reads silence, and the real stream is
                        // retried once `retryIntervalNs` has passed since the failure. For
                        // example, with a failure at time T, the first buffer at or after T plus
                        // the interval triggers the retry, and a new failure moves T forward.
                        if ( System.nanoTime() - audioSource.failedStartTimeNs >= audioSource.retryIntervalNs) {
                            coreutil.StateChecks.checkState(null, audioSource.silentStart);
                            try {
                                stream.start();
                                CameraLog.debug("AudioSource", "Retry start AudioStream succeed");
                                silentStream.checkNotReleased();
                                silentStream.started.set(false);
                                audioSource.silentStart = false;

                            } catch (audio.AudioStreamException e) {
                                CameraLog.warnWithCause("AudioSource", "Retry start AudioStream failed", e);
                                audioSource.failedStartTimeNs = System.nanoTime();
                            }
                        }
                    }
                    if (!audioSource.silentStart) {
                        use = stream;
                    }
                    // A buffer that is already terminated, submitted or cancelled, is rejected
                    // through `checks.Throws.illegalState` instead of being read into.
                    if(!inputBuffer.terminated.get()) {

                    ByteBuffer byteBuffer = inputBuffer.buffer;
                    audio.PacketInfo reading = use.read(byteBuffer);
                    int size = reading.sizeInBytes;
                    long timestampNs = reading.timestampNs;


                    if (size > 0) {
                        // When muted, the bytes just read are overwritten with zeros of the same
                        // length, keeping the real timestamps; the zero array only grows, and only
                        // when it is shorter than `size`.
                        if (audioSource.muted) {
                            byte[] bytes = audioSource.zeroBytes;

                            if(bytes==null||bytes.length<size)
                                audioSource.zeroBytes=new byte[size];

                            int position = byteBuffer.position();
                            byteBuffer.put(audioSource.zeroBytes, 0, size);
                            ((Buffer) byteBuffer).limit(byteBuffer.position()).position(position);

                        }

                        Executor executor = audioSource.callbackExecutor;
                        // The amplitude is measured only when a callback executor is set and the
                        // timestamp has advanced by at least 200 since the last measurement.
                        if(executor != null && (timestampNs - audioSource.amplitudeTimestamp) >= 200L) {
                            audioSource.amplitudeTimestamp =timestampNs;

                            callbacks.AudioCallback audioMeteringListener = audioSource.callback;
                            if(audioSource.audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
                                ShortBuffer shortBuffer = byteBuffer.asShortBuffer();

                                double maxValue = 0.0;

                                // Calculate the peak amplitude and scale the value for PCM16 format
                                while (shortBuffer.hasRemaining()) {
                                    maxValue = Math.max(maxValue, Math.abs(shortBuffer.get()));
                                }
                                // A peak sample of -16384 gives 16384 / 32767, about 0.5, so the
                                // amplitude lies between 0 and 1.
                                audioSource.amplitude = maxValue / Short.MAX_VALUE; // normalize the ADC value to 0 to 1.0
                                if(audioMeteringListener != null) {
                                    executor.execute(new tasks.DispatchRunnable(8, audioSource, audioMeteringListener));
                                }
                            }

                        }
                        ((Buffer) byteBuffer).limit(byteBuffer.position() + size);
                        // The timestamp is divided down to microseconds: 1,500,000 ns becomes 1500
                        // µs.
                        inputBuffer.setPresentationTimeUs(timestampNs/1000L);
                        inputBuffer.submit();
                    } else {
                        CameraLog.warn("AudioSource", "Unable to read data from AudioStream.");
                        inputBuffer.cancel();
                    }
                        // The next buffer is requested whether this one was submitted or
                        // cancelled, which keeps the read loop going.
                        audioSource.sendNextAudio();
                    }else{
                        checks.Throws.illegalState("The buffer is submitted or canceled.");
                    }
                } else {
                    inputBuffer.cancel();
                }
                return;
            default:
                ((capture.SubmitCallback)this.extra).processor.notifyDone();
                return;
        }
    }





    @Override
    public void onFailure(  Throwable e) {

        switch (kind){

            case 26:
                ThreadChecks.checkMainThread();
                final capture.ProcessingRequest request = (capture.ProcessingRequest) this.target;
                state.RequestSlot slot = (state.RequestSlot) this.extra;
                // Only the request that is still current is aborted; a failure for an older
                // request leaves the slot alone.
                if(request== slot.current){
                    CameraLog.warn("CaptureNode", "request aborted, id=" + slot.current.requestId);
                    PluginHandler reader = slot.handle;
                    // Clearing the reader's pending tag stops the aborted request's id from being
                    // attached to the next frame.
                    if(reader!=null)
                        reader.extra=null;
                    slot.current=null;
                }
                return;

            case 24:
                encoder.VideoEncoder videoEncoder = ((encoder.ProviderHandle) this.extra).owner;
                videoEncoder.pendingAcquisitions.remove(this.target);
                // Codec exceptions are reported to the encoder with 1 and any other failure with
                // 0, after the acquisition has been removed from the pending set.
                if (e instanceof MediaCodec.CodecException) {
                    videoEncoder.handleError(e.getMessage(), 1, e);
                } else {
                    videoEncoder.handleError(e.getMessage(), 0, e);
                }
                return;

            case 3:


                final audio.AudioCapture audioSource = (audio.AudioCapture) this.extra;
                if(audioSource.bufferProvider==this.target) {
                    CameraLog.debug("AudioSource", "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state.");

                    // IllegalStateException is taken to mean the provider is changing state and is
                    // only logged; other errors are dispatched to the audio callback on its
                    // executor.
                    if (!(e instanceof IllegalStateException) ) {
                        Executor executor = audioSource.callbackExecutor;
                        callbacks.AudioCallback audioMeteringListener = audioSource.callback;
                        if (executor != null && audioMeteringListener != null) {
                            executor.execute(new tasks.DispatchRunnable(9, audioMeteringListener, e));
                        }
                    }
                }
                return;
        default:
            capture.SubmitCallback callback = (capture.SubmitCallback)this.extra;
            PluginHandler captureConfigAdapter = (PluginHandler)this.target;

            // Nothing is reported for an aborted bundle, and in that case `notifyDone` is not
            // called either.
            if (!((capture.CaptureBundle)captureConfigAdapter.extra).aborted) {
                Object configIdTag = ((CaptureConfigData)((ArrayList)captureConfigAdapter.target).get(0)).tagBundle.tagMap.get("CAPTURE_CONFIG_ID_KEY");
                // The config id comes from the first capture config's tag map and is -1 when no id
                // was tagged.
                int captureConfigId = configIdTag == null ? -1 : (Integer)configIdTag;
                values.Holder pipeline = callback.pipeline;
                if (e instanceof CaptureFailure) {
                    capture.CaptureError cameraFailure = new capture.CaptureError(captureConfigId, (CaptureFailure)e);
                    ThreadChecks.checkMainThread();
                    ((capture.PipelineInput) pipeline.fifth).errorConsumer.accept(cameraFailure);
                } else {

                    // Failures that are not CaptureFailure are wrapped in one with code 2 and the
                    // original exception as cause, so the error consumer always receives a
                    // CaptureFailure.
                    capture.CaptureError unknownFailure = new capture.CaptureError(captureConfigId, new CaptureFailure("Failed to submit capture request",2, e));
                    ThreadChecks.checkMainThread();
                    ((capture.PipelineInput) pipeline.fifth).errorConsumer.accept(unknownFailure);
                }

                callback.processor.notifyDone();
            }
            return;}
    }
    public void setAppLocale(Locale newLocale) {
        // This changes the JVM-wide default locale as well as the locale in the Context's resource
        // configuration; `extra` must be the Context.
        Locale.setDefault(newLocale);
        final Context context = (Context)extra;

        Configuration config = context.getResources().getConfiguration();

        config.setLocale(newLocale);

        context.createConfigurationContext(config);
    }

    public Key unwrapKey(byte[] wrappedKey)  throws Exception {
        KeyStore keyStore =
                KeyStore.getInstance("AndroidKeyStore");

        // The store must be loaded before lookup; null means the platform store without a
        // password.
        keyStore.load(/* param= */ null);

        String keyAlias = (String)this.target;

        Key key = keyStore.getKey(keyAlias, /* password= */ null);

        // The key store lookup returns null when no entry exists under the alias, for example when
        // the constructor never generated a pair.
        if (key == null) {
            throw new Exception(StringJoin.concat("No key found under alias: ", keyAlias));
        }

        if (!(key instanceof PrivateKey)) {
            throw new Exception("Not an instance of a PrivateKey");
        }

        PrivateKey rsaPrivateKey = (PrivateKey) key;

        final Cipher cipher = createRsaCipher();

        cipher.init(Cipher.UNWRAP_MODE, rsaPrivateKey, getKeyParameterSpec());

        // The wrapped bytes must have been produced with this pair's public key and PKCS#1
        // padding; the result is rebuilt as an AES secret key.
        return  cipher.unwrap(wrappedKey,"AES",Cipher.SECRET_KEY);



    }
    public String getKeyAlias() {
        Context context=(Context) extra;
        // For a package "com.example.app" the alias is
        // "com.example.app.FlutterSecureStoragePluginKey", so each app has its own alias.
        return context.getPackageName() + ".FlutterSecureStoragePluginKey";
    }




    public KeyGenParameterSpec createKeySpec(Calendar start, Calendar end) {
        String alias;
        // The key is limited to encryption and decryption, with SHA-256 digests, ECB mode and
        // PKCS#1 padding; `createRsaCipher` must use the same padding or the key store rejects it.
        return new KeyGenParameterSpec.Builder(
                alias = (String) target,
                KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                //Subject used for self-signed certificate of the generated pair
                .setCertificateSubject(
                new X500Principal(StringJoin.concat("CN=", alias)))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setCertificateSerialNumber(BigInteger.ONE)
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .build();
    }

    public AlgorithmParameterSpec getKeyParameterSpec() {
        // With null, `unwrapKey` initialises the cipher without explicit algorithm parameters.
        return null;
    }



 }
