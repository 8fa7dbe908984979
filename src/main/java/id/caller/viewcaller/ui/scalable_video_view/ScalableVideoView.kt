/*
 * Shows a MediaPlayer's video on a TextureView and transforms it to fit the view according to a
 * ScalableType. The type comes from a styled attribute at construction and can be replaced later.
 * Each type change and each video-size report from the player rebuild the matrix through
 * MatrixCalculator, using the view's current size and the video's size. Data sources (descriptor,
 * path, raw resource or asset) are passed straight to the player, and callers drive playback on
 * mMediaPlayer. The player is released on detach, and the released flag makes the next attach
 * create a fresh one.
 */
package id.caller.viewcaller.ui.scalable_video_view

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Size
import android.view.Surface
import android.view.TextureView
import java.io.FileDescriptor
import java.io.IOException
import mc.Styleable
import od.Anchor
import od.MatrixCalculator
import od.ScalableType

/**
 * The view is its own surface and video-size listener, so the player's output and size changes are
 * handled here without extra objects.
 */
class ScalableVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(
    context, attrs, defStyle
), TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * One player per view. It is released in `onDetachedFromWindow` and replaced by a new one when
     * the view is attached again.
     */
    var mMediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * True between a detach and the next attach. While it is set, mMediaPlayer refers to a player
     * that has already been released.
     */
    private var released = false
    private var scalableType = ScalableType.NONE

    init {
        mMediaPlayer.setOnVideoSizeChangedListener(this)
        surfaceTextureListener = this

        // Reads attribute index 0 of the styleable, defaulting to 0, and recycles the TypedArray
        // once that single value is read.
        val array = context.obtainStyledAttributes(attrs, Styleable.ScalableVideoView, 0, 0)
        val scalableTypeIndex = array.getInt(0, 0)
        array.recycle()
        // The attribute is used as an ordinal into values(), so a value outside the enum's range
        // throws. At this point the player has no video size, so the matrix update returns early.
        setScalableType(ScalableType.values()[scalableTypeIndex])
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // A new Surface wrapping the texture is handed to the player each time the texture becomes
        // available.
        mMediaPlayer.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    /**
     * Until the player knows the video size, both dimensions are 0. Returning early leaves the
     * current transform in place.
     */
    fun updateTextureMatrix(videoWidth: Int, videoHeight: Int) {
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }

        // width and height are the view's current laid-out size, so a call before layout works
        // with 0 here.
        val viewSize = Size(width, height)
        val videoSize = Size(videoWidth, videoHeight)

        val matrixCalculator =
            MatrixCalculator(viewSize, videoSize)

        val transform: Matrix?

        when (scalableType) {
            ScalableType.NONE -> {
                // For example, a 640x360 video in a 1080x1920 view gives scaleTo(640/1080 ≈ 0.593,
                // 360/1920 = 0.1875, LEFT_TOP).
                transform = matrixCalculator.scaleTo(
                    videoSize.width.toFloat() / viewSize.width,
                    videoSize.height.toFloat() / viewSize.height,
                    Anchor.LEFT_TOP
                )
            }

            ScalableType.NONE_SCALE -> {
                transform = matrixCalculator.scaleTo(1f, 1f, Anchor.LEFT_TOP)
            }

            ScalableType.FIT_CENTER -> {
                // The FIT_ types map to centerCrop with different anchors, while the plain anchor
                // types below map to fitInside.
                transform = matrixCalculator.centerCrop(Anchor.CENTER)
            }

            ScalableType.FIT_START -> {
                transform = matrixCalculator.centerCrop(Anchor.LEFT_TOP)
            }

            ScalableType.FIT_END -> {
                transform = matrixCalculator.centerCrop(Anchor.RIGHT_BOTTOM)
            }

            ScalableType.LEFT_TOP -> {
                transform = matrixCalculator.fitInside(Anchor.LEFT_TOP)
            }

            ScalableType.LEFT_CENTER -> {
                transform = matrixCalculator.fitInside(Anchor.LEFT_CENTER)
            }

            ScalableType.LEFT_BOTTOM -> {
                transform = matrixCalculator.fitInside(Anchor.LEFT_BOTTOM)
            }

            ScalableType.CENTER_TOP -> {
                transform = matrixCalculator.fitInside(Anchor.CENTER_TOP)
            }

            ScalableType.CENTER -> {
                transform = matrixCalculator.fitInside(Anchor.CENTER)
            }

            ScalableType.CENTER_BOTTOM -> {
                transform = matrixCalculator.fitInside(Anchor.CENTER_BOTTOM)
            }

            ScalableType.RIGHT_TOP -> {
                transform = matrixCalculator.fitInside(Anchor.RIGHT_TOP)
            }

            ScalableType.RIGHT_CENTER -> {
                transform = matrixCalculator.fitInside(Anchor.RIGHT_CENTER)
            }

            ScalableType.RIGHT_BOTTOM -> {
                transform = matrixCalculator.fitInside(Anchor.RIGHT_BOTTOM)
            }

            // The STRETCH types all call stretch, differing only in the anchor passed.
            ScalableType.LEFT_TOP_STRETCH -> {
                transform = matrixCalculator.stretch(Anchor.LEFT_TOP)
            }

            ScalableType.LEFT_CENTER_STRETCH -> {
                transform = matrixCalculator.stretch(Anchor.LEFT_CENTER)
            }

            ScalableType.LEFT_BOTTOM_STRETCH -> {
                transform = matrixCalculator.stretch(Anchor.LEFT_BOTTOM)
            }

            ScalableType.CENTER_TOP_STRETCH -> {
                transform = matrixCalculator.stretch(Anchor.CENTER_TOP)
            }

            ScalableType.CENTER_STRETCH -> {
                transform = matrixCalculator.stretch(Anchor.CENTER)
            }

            ScalableType.CENTER_BOTTOM_STRETCH -> {
                transform = matrixCalculator.stretch(Anchor.CENTER_BOTTOM)
            }

            ScalableType.RIGHT_TOP_STRETCH -> {
                transform = matrixCalculator.stretch(Anchor.RIGHT_TOP)
            }

            ScalableType.RIGHT_CENTER_STRETCH -> {
                transform = matrixCalculator.stretch(Anchor.RIGHT_CENTER)
            }

            ScalableType.RIGHT_BOTTOM_STRETCH -> {
                transform = matrixCalculator.stretch(Anchor.RIGHT_BOTTOM)
            }

            // centerCrop is chosen when the video height exceeds either view dimension, and
            // fitInside otherwise. In a 1080x1920 view, a 1920x1080 video gives 1080, which is not
            // above 1080 or 1920, so fitInside. A 1920x1200 video gives 1200 > 1080, so
            // centerCrop.
            ScalableType.LEFT_TOP_CROP_HORIZON -> {
                transform =
                    if (videoSize.height > viewSize.width || videoSize.height > viewSize.height) {
                        matrixCalculator.centerCrop(Anchor.LEFT_TOP)
                    } else {
                        matrixCalculator.fitInside(Anchor.LEFT_TOP)
                    }
            }

            ScalableType.CENTER_CROP_HORIZON -> {
                transform =
                    if (videoSize.height > viewSize.width || videoSize.height > viewSize.height) {
                        matrixCalculator.centerCrop(Anchor.CENTER)
                    } else {
                        matrixCalculator.fitInside(Anchor.CENTER)
                    }
            }

            ScalableType.RIGHT_BOTTOM_CROP_HORIZON -> {
                transform =
                    if (videoSize.height > viewSize.width || videoSize.height > viewSize.height) {
                        matrixCalculator.centerCrop(Anchor.RIGHT_BOTTOM)
                    } else {
                        matrixCalculator.fitInside(Anchor.RIGHT_BOTTOM)
                    }
            }
        }

        // If the calculator returns null, the previous transform stays applied.
        if (transform != null) {
            setTransform(transform)
        }
    }

    @Throws(IOException::class)
    fun setDataSource(fd: FileDescriptor) {
        mMediaPlayer.setDataSource(fd)
    }

    @Throws(IOException::class)
    fun setRawData(id: Int) {
        // The resource descriptor is closed by use after the player has received it. MediaPlayer
        // does not need it kept open once setDataSource returns.
        val afd = resources.openRawResourceFd(id)
        afd.use {
            setDataSource(afd)
        }
    }

    @Throws(IOException::class)
    fun setAssetData(assetName: String) {
        val afd = context.assets.openFd(assetName)
        afd.use {
            setDataSource(afd)
        }
    }

    /**
     * Listeners are set on the current player only. A player created by a later attach carries
     * just the size listener, so these must be registered again.
     */
    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        mMediaPlayer.setOnCompletionListener(listener)
    }

    fun setOnInfoListener(listener: MediaPlayer.OnInfoListener) {
        mMediaPlayer.setOnInfoListener(listener)
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener) {
        mMediaPlayer.setOnErrorListener(listener)
    }

    fun getDuration(): Int {
        return mMediaPlayer.duration
    }

    fun getCurrentPosition(): Int {
        return mMediaPlayer.currentPosition
    }

    fun getScalableType(): ScalableType {
        return scalableType
    }

    /**
     * The matrix is rebuilt at once from the player's current video size, so a change made after
     * the size is known takes effect immediately.
     */
    fun setScalableType(scalableType: ScalableType) {
        this.scalableType = scalableType
        updateTextureMatrix(getVideoWidth(), getVideoHeight())
    }

    fun getVideoWidth(): Int {
        return mMediaPlayer.videoWidth
    }

    fun getVideoHeight(): Int {
        return mMediaPlayer.videoHeight
    }

    /**
     * The player reports the real video size here once it is known, which is what first gives
     * updateTextureMatrix non-zero input.
     */
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        updateTextureMatrix(width, height)
    }

    fun getLooping(): Boolean {
        return mMediaPlayer.isLooping
    }

    fun setLooping(looping: Boolean) {
        mMediaPlayer.isLooping = looping
    }

    @Throws(IOException::class)
    private fun setDataSource(afd: AssetFileDescriptor) {
        afd.use {
            mMediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        }
    }

    @Throws(IOException::class)
    fun setDataSource(path: String) {
        mMediaPlayer.setDataSource(path)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (released) {
            // The new player gets only the size listener back. It has no surface or data source
            // until the texture callback and the caller provide them.
            mMediaPlayer = MediaPlayer()
            mMediaPlayer.setOnVideoSizeChangedListener(this)
            released = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // `stop` is called only while playing. `reset` and `release` always follow; a new data
        // source is set on the player that the next attach creates.
        if (mMediaPlayer.isPlaying) {
            mMediaPlayer.stop()
        }

        mMediaPlayer.reset()
        mMediaPlayer.release()
        // onAttachedToWindow reads this flag to decide whether to replace the player.
        released = true
    }
}
