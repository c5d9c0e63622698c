/*
 * Loops a GIF decoded as a Movie. The view sizes itself to the movie, and each draw picks the
 * frame from elapsed uptime, then requests another draw unless paused.
 */
package httpservice.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放 GIF 动画的 View（加载中动画）
 */
public class GifView extends View {
	private Movie movie;
	private boolean paused;
	private long start;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The stream is closed even if decoding fails; requestLayout makes onMeasure use the new
	 * movie's size.
	 */
	public void setMovieResource(int resId) {
		InputStream is = getResources().openRawResource(resId);
		try {
			movie = Movie.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// ignore
			}
		}
		requestLayout();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		// Redrawing here restarts the loop after unpausing, because onDraw stops requesting frames
		// while paused.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// The movie's own size is used, ignoring the parent's constraints.
			setMeasuredDimension(movie.width(), movie.height());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// The clock starts at the first draw and keeps running while paused, so resuming shows the
		// frame for the full elapsed time.
		if (start == 0) {
			start = now;
		}
		// A movie reporting no duration is timed as 1000 ms to avoid dividing by zero.
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		// Elapsed time modulo duration loops the animation, e.g. 2000 ms into an 800 ms GIF shows
		// the 400 ms frame.
		movie.setTime((int) ((now - start) % duration));
		movie.draw(canvas, 0, 0);
		if (!paused) {
			invalidate();
		}
	}
}
