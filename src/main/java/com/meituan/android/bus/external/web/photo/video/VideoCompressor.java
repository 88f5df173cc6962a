/*
 * Transcodes a local video into a smaller MP4 on a background thread and reports the outcome on
 * the main thread. compress only handles threading and delivery: transcode does the work, and any
 * exception it throws is treated as failure. Inside transcode, one extractor feeds the source
 * video track into a decoder. The decoder renders frames onto the encoder's input surface, and the
 * encoder's H.264 output goes into the muxer. After the video ends, the same extractor is switched
 * to the audio track, which is copied into the muxer unchanged. All codecs, the surface, the
 * extractor and the muxer are released in the finally block whether the run succeeds or fails.
 */
package com.meituan.android.bus.external.web.photo.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * 视频压缩：视频轨以较低码率重新编码为 H.264（解码器直接绘制到编码器的输入 Surface），音频轨原样写入，
 * 输出 MP4。在后台线程完成，结果回调在主线程。
 */
public final class VideoCompressor {

    /**
     * Target encoder bitrate in bits per second, so 1000000 aims at about 1 Mbit/s whatever the
     * source bitrate is.
     */
    private static final int BIT_RATE = 1000000;
    /**
     * Each dequeue call waits at most 10000 µs (10 ms), so a stage with nothing ready stalls one
     * loop pass by at most that long.
     */
    private static final long TIMEOUT_US = 10000;

    public interface CompressListener {
        void onCompressSuccess();

        void onCompressFailed();
    }

    private VideoCompressor() {
    }

    public static void compress(final String srcPath, final String destPath, final CompressListener listener) {
        // The Handler is bound to the main looper so the listener runs on the UI thread even
        // though transcoding happens on the worker thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    // A false return (no video track) and a thrown exception both end as
                    // onCompressFailed; the listener is called without a null check.
                    ok = transcode(srcPath, destPath);
                } catch (Exception e) {
                    ok = false;
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onCompressSuccess();
                        } else {
                            listener.onCompressFailed();
                        }
                    }
                });
            }
        }, "video-compress").start();
    }

    private static boolean transcode(String srcPath, String destPath) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec encoder = null;
        MediaCodec decoder = null;
        Surface surface = null;
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            int video = -1;
            int audio = -1;
            // Only the first video track and the first audio track are kept; any later tracks of
            // either kind are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (video < 0 && mime.startsWith("video/")) {
                    video = i;
                } else if (audio < 0 && mime.startsWith("audio/")) {
                    audio = i;
                }
            }
            if (video < 0) {
                return false;
            }
            MediaFormat input = extractor.getTrackFormat(video);
            // The output keeps the source width and height; only the codec, the bitrate and the
            // key-frame spacing change.
            MediaFormat output = MediaFormat.createVideoFormat("video/avc",
                    input.getInteger(MediaFormat.KEY_WIDTH), input.getInteger(MediaFormat.KEY_HEIGHT));
            // Surface color format makes the encoder take frames from its input surface instead of
            // byte buffers.
            output.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            output.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            // When the source format carries no frame rate, 30 is assumed; with an I-frame
            // interval of 1, that gives about one key frame every 30 frames.
            output.setInteger(MediaFormat.KEY_FRAME_RATE, input.containsKey(MediaFormat.KEY_FRAME_RATE)
                    ? input.getInteger(MediaFormat.KEY_FRAME_RATE) : 30);
            output.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            encoder = MediaCodec.createEncoderByType("video/avc");
            encoder.configure(output, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The MediaCodec API requires the input surface to be created after configure and
            // before start, so these three calls must stay in this order.
            surface = encoder.createInputSurface();
            encoder.start();
            decoder = MediaCodec.createDecoderByType(input.getString(MediaFormat.KEY_MIME));
            // Passing the encoder's surface makes decoded frames go straight to the encoder
            // without being copied through app memory.
            decoder.configure(input, surface, null, 0);
            decoder.start();

            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Decoded frames are not rotated, so the source rotation is carried over as a hint in
            // the MP4 metadata.
            if (input.containsKey("rotation-degrees")) {
                muxer.setOrientationHint(input.getInteger("rotation-degrees"));
            }
            int videoOut = -1;
            int audioOut = -1;
            extractor.selectTrack(video);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decodeDone = false;
            boolean done = false;
            // Each pass runs three stages: feed the decoder, drain the decoder onto the surface,
            // and drain the encoder into the muxer. The loop ends only when the encoder emits its
            // end-of-stream buffer.
            while (!done) {
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                        // A negative size means the extractor has no more samples, so an empty
                        // buffer flagged end-of-stream is queued instead.
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decodeDone) {
                    // info is shared with the encoder stage below, so the decoder's flags must be
                    // read here before the encoder dequeue overwrites them.
                    int out = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (out >= 0) {
                        // render=true only for non-empty buffers; that is what pushes a frame onto
                        // the encoder's surface.
                        decoder.releaseOutputBuffer(out, info.size > 0);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // A surface-fed encoder cannot receive an end-of-stream input buffer,
                            // so the end is signalled through this call.
                            encoder.signalEndOfInputStream();
                            decodeDone = true;
                        }
                    }
                }
                int encoded = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // The encoder's real output format is known only at this point. MediaMuxer rejects
                // addTrack after start, so the audio track, using the source's own format, is
                // added here as well before starting.
                if (encoded == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    videoOut = muxer.addTrack(encoder.getOutputFormat());
                    if (audio >= 0) {
                        audioOut = muxer.addTrack(extractor.getTrackFormat(audio));
                    }
                    muxer.start();
                } else if (encoded >= 0) {
                    // Codec-config buffers are skipped because that data is already part of the
                    // format passed to addTrack.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        muxer.writeSampleData(videoOut, encoder.getOutputBuffer(encoded), info);
                    }
                    encoder.releaseOutputBuffer(encoded, false);
                    done = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            // audioOut is set only if the source had an audio track and the muxer was started.
            if (audioOut >= 0) {
                extractor.unselectTrack(video);
                extractor.selectTrack(audio);
                // The extractor has already read to the end of the video, so it is rewound to 0
                // before the audio samples are read.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                // 1 << 20 gives a 1048576-byte buffer, and every audio sample must fit in it.
                // readSampleData returns -1 once the track is exhausted, which ends the loop.
                ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                    info.offset = 0;
                    info.presentationTimeUs = extractor.getSampleTime();
                    info.flags = extractor.getSampleFlags();
                    muxer.writeSampleData(audioOut, buffer, info);
                    extractor.advance();
                }
            }
            // muxer.stop writes the MP4 file; if an exception is thrown first, the finally block
            // still releases everything but the file is left unfinished.
            muxer.stop();
            decoder.stop();
            encoder.stop();
            return true;
        } finally {
            if (decoder != null) {
                decoder.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            if (surface != null) {
                surface.release();
            }
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
