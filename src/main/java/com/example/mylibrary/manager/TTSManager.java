/*
 * Speaks texts one at a time through Android TextToSpeech, keeping a FIFO queue for texts that
 * arrive before the engine is ready or while it is talking. The constructor starts the engine
 * asynchronously, and onInit later sets the language and rate, registers an utterance listener and
 * marks the manager ready. speak enqueues a text and, once ready, startSpeaking hands the engine
 * the head of the queue. Each finished utterance triggers the next, so the queue drains in order.
 * preload, setSpeechRate and shutdown act on the engine directly and leave the queue untouched.
 */
package com.example.mylibrary.manager;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

public class TTSManager implements TextToSpeech.OnInitListener {
    private TextToSpeech textToSpeech;
    /**
     * Stays false until onInit gets SUCCESS; while it is false, speak only enqueues.
     */
    private boolean isReady = false;
    /**
     * Stored so that a rate set before the engine is ready is applied again in onInit.
     */
    private float speechRate = 1.0f;  // Default speech rate
    /**
     * Read and changed only inside the synchronized speak and startSpeaking, which share this
     * object's lock.
     */
    private Queue<String> speechQueue;

    public TTSManager(Context context) {
        // Passing this registers onInit, which the engine calls later; speak calls made before
        // then just queue their text.
        this.textToSpeech = new TextToSpeech(context, this);
        this.speechQueue = new LinkedList<>();
    }

    // 播放语音
    public synchronized void speak(String text) {
        speechQueue.add(text);
        if (isReady) startSpeaking();
    }

    private synchronized void startSpeaking() {
        // At most one text leaves the queue per call; if the engine is still talking, the text
        // waits for onDone. QUEUE_FLUSH replaces what the engine is playing, so the isSpeaking
        // check keeps a new text from cutting off the current one.
        if (!speechQueue.isEmpty() && !textToSpeech.isSpeaking()) {
            String text = speechQueue.poll();
            // Every queued text uses the same utterance id, so the listener cannot tell queued
            // texts apart.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
        }
    }

    @Override
    public void onInit(int status) {
        // On any other status isReady stays false, so queued texts stay in the queue and later
        // speak calls only add to it.
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.CHINA);
            // Either result means the Chinese voice cannot be used, so the device's default locale
            // is tried instead.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                textToSpeech.setLanguage(Locale.getDefault());  // Fallback to default
            }
            textToSpeech.setSpeechRate(speechRate);

            // Set listener to process queue after each utterance
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) { }

                @Override
                public void onDone(String utteranceId) {
                    // Fires for every utterance, including one started by preload, and pulls the
                    // next queued text.
                    startSpeaking();  // Continue with the next item in the queue
                }

                @Override
                public void onError(String utteranceId) { }
            });
            // Set before draining, so speak calls from now on start playback themselves instead of
            // only queueing.
            isReady = true;
            startSpeaking();  // Start speaking if there's something in the queue
        }
    }

    // 预加载语音
    public void preload(String text) {
        if (textToSpeech != null) {
            // Bypasses the queue and flushes whatever is playing; once it finishes, onDone goes on
            // with any queued texts.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "preload");
        }
    }

    // 设置播放速率
    public void setSpeechRate(float rate) {
        this.speechRate = rate;
        if (textToSpeech != null) {
            // Takes effect for later utterances at once, while the stored value covers the case
            // where the engine is not ready yet.
            textToSpeech.setSpeechRate(rate);
        }
    }

    // 停止并清理 TextToSpeech
    public void shutdown() {
        if (textToSpeech != null) {
            // stop interrupts the current utterance before shutdown releases the engine; texts
            // left in the queue stay there.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }
}
