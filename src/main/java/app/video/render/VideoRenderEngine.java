package app.video.render;

import app.async.LogUtils;
import app.async.Preconditions;
import app.video.listener.LoadErrorCallback;
import a.d.a.a.a1.g_2;
import a.d.a.a.b1.l;
import a.d.a.a.c1.y;
import a.d.a.a.d1.m;
import a.d.a.a.e0;
import a.d.a.a.f0;
import a.d.a.a.g0;
import a.d.a.a.h0;
import a.d.a.a.n0;
import a.d.a.a.o0;
import a.d.a.a.t;
import a.d.a.a.u0.i;
import a.d.a.a.u0.k;
import a.d.a.a.v;
import a.d.a.a.v0.f_2;
import a.d.a.a.x;
import a.d.a.a.y0.s;
import a.d.a.a.z;

import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.dradazo.www.livevideowallpaper.engine.exception.LoadVideoException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Collections;

/**
 * Plays video through an ExoPlayer instance and hands its output surface over from the GL
 * renderer.
 */
public class VideoRenderEngine extends BaseRenderEngine {

  /**
   * Message codes for SurfaceHandler; SurfaceListener sends the literal 1 for binding.
   */
  static final int MSG_BIND_SURFACE = 1;
  static final int MSG_UNBIND_SURFACE = 2;

  public final Handler handler;
  public final n0 player;
  public LoadErrorCallback listener;

  public VideoRenderEngine(GLSurfaceView view) {
    super(view);

    final v renderersFactory = new v(context);
    final DefaultTrackSelector selector = new DefaultTrackSelector(context);
    final t loadControl = new t();
    final l bandwidthMeter = l.j(context);
    if (Looper.myLooper() == null) {
      Looper.getMainLooper();
    }
    final a.d.a.a.r0.a_2 analytics = new a.d.a.a.r0.a_2(a.d.a.a.c1.e_2.a);
    final a.d.a.a.c1.e_2 clock = a.d.a.a.c1.e_2.a;
    final Looper mainLooper = context.getMainLooper();
    Preconditions.checkState(true);
    Preconditions.checkState(true);

    player = new n0(context, renderersFactory, selector, loadControl, bandwidthMeter, analytics, clock, mainLooper);

    player.f.add(new a.d.a.a.d1.n() {
      @Override
      public void x(int width, int height) {
        m.b(this, width, height);
      }

      @Override
      public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        try {
          // Waits for the render thread; an interrupt leaves the previous size in place.
          renderer.runOnRenderThread(() -> resize(width, height));
        } catch (InterruptedException e) {
          LogUtils.log(Log.ERROR, "AbstractVideoRenderEngi", e);
        }
      }

      @Override
      public void b() {
        m.a(this);
      }
    });
    player.j();
    player.c.g.addIfAbsent(new a.d.a.a.q.a_2(new h0.a_2() {
      @Override
      public void y(f0 params) {
        g0.c(this, params);
      }

      @Override
      public void g(boolean b) {
        g0.b(this, b);
      }

      @Override
      public void h(int i) {
        g0.g(this, i);
      }

      @Override
      public void e(int i) {
        g0.d(this, i);
      }

      @Override
      public void B(boolean b) {
        g0.a(this, b);
      }

      @Override
      public void f(boolean b, int i) {
        g0.f(this, b, i);
      }

      @Override
      public void c() {
        g0.i(this);
      }

      @Override
      public void l(int i) {
        g0.h(this, i);
      }

      @Override
      public void p(o0 timeline, int i) {
        g0.j(this, timeline, i);
      }

      @Override
      public void u(TrackGroupArray trackGroupArray, g_2 selections) {
        g0.k(this, trackGroupArray, selections);
      }

      @Override
      public void m(final ExoPlaybackException error) {
        if (listener != null) {
          LogUtils.log(Log.ERROR, "ExoPlayerVideoRenderEng", "player error listener ", "type: " + error.b, "cause: " + error.getCause());
          listener.onError(new LoadVideoException(error.b, 0, error.getCause()));
        }
      }
    }));
    // Created on the constructing thread's looper, so surface bind and unbind run there, not on
    // the GL thread.
    handler = new SurfaceHandler(new SurfaceTarget() {
      @Override
      public void bindSurface(Surface surface) {
        LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "bindSurface");
        player.f(surface);
      }

      @Override
      public void unbindSurface() {
        LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "unbindSurface");
        player.f(null);
      }
    });
  }

  @Override
  public void close() {
    super.close();
    handler.removeCallbacksAndMessages(null);
    player.j();
    final a.d.a.a.o noisyManager = player.n;
    if (noisyManager.c) {
      noisyManager.a.unregisterReceiver(noisyManager.b);
      noisyManager.c = false;
    }
    player.p.a = false;
    player.q.a = false;
    final a.d.a.a.p focusManager = player.o;
    focusManager.c = null;
    focusManager.a();
    final x playerImpl = player.c;
    final String hash = Integer.toHexString(System.identityHashCode(playerImpl));
    final String device = y.e;
    final String modules = z.a();
    Log.i("ExoPlayerImpl", "Release " + hash + " [" + "ExoPlayerLib/2.11.7" + "] [" + device + "] [" + modules + "]");
    final a.d.a.a.y internal = playerImpl.e;
    // Blocks until the playback thread confirms release, re-raising any interrupt afterwards.
    synchronized (internal) {
      if (!internal.x && internal.i_2.isAlive()) {
        // 7 is the release message for the playback thread.
        internal.h.c(7);
        boolean wasInterrupted = false;
        // wait until the playback thread has released
        while (!internal.x) {
          try {
            internal.wait();
          } catch (InterruptedException e) {
            wasInterrupted = true;
          }
        }
        if (wasInterrupted) {
          Thread.currentThread().interrupt();
        }
      }
    }
    playerImpl.d.removeCallbacksAndMessages(null);
    playerImpl.s_2 = playerImpl.d(false, false, false, 1);
    player.c();
    final Surface surface = player.t;
    // The surface is released only when the player created it itself.
    if (surface != null) {
      if (player.u) {
        surface.release();
      }
      player.t = null;
    }
    final a.d.a.a.y0.p source = player.D;
    if (source != null) {
      source.f(player.m);
      player.D = null;
    }
    // Reaching this branch always throws a NullPointerException.
    if (player.H) {
      throw null;
    }
    player.l.b(player.m);
    Collections.emptyList();
  }

  public void setLooping(boolean value) {
    LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "loop");
    player.j();
    final x playerImpl = player.c;
    // Repeat mode 2 is set only if not already set, avoiding a redundant message and listener
    // callback.
    if (playerImpl.l != 2) {
      playerImpl.l = 2;
      playerImpl.e.h.a(12, 2, 0).sendToTarget();
      playerImpl.k(eventListener -> x.j(2, eventListener));
    }
  }

  public void setDataSource(Uri uri) {
    // A null uri stops playback without resetting; any other uri resets, prepares and starts the
    // new source.
    if (uri == null) {
      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: stop");
      if (player.a()) {
        player.h(false);
      }
    } else {
      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: stop and reset");
      player.h(true);
      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: mediaplayer setdatasource");
      final a.d.a.a.b1.n dataSourceFactory = new a.d.a.a.b1.n(context, y.E(context, "vwallpaper"));
      final f_2 extractorsFactory = new f_2();
      final i<k> drmSessionManager = i.a_5;
      final a.d.a.a.b1.q loadErrorHandlingPolicy = new a.d.a.a.b1.q();
      // The source is rechecked after every 1 MiB loaded (1024 * 1024 bytes).
      final int continueLoadingCheckIntervalBytes = 1024 * 1024;
      final s source = new s(uri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy, null, continueLoadingCheckIntervalBytes, null);

      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: prepare");
      // prepare
      player.j();
      final a.d.a.a.y0.p previousSource = player.D;
      // The previous source is detached before the new one is attached.
      if (previousSource != null) {
        previousSource.f(player.m);
        player.m.V();
      }
      player.D = source;
      source.g(player.d, player.m);
      final boolean playWhenReady = player.J();
      player.i(playWhenReady, player.o.e(playWhenReady, 2));
      final x playerImpl = player.c;
      final e0 playbackInfo = playerImpl.d(true, true, true, 2);
      playerImpl.o = true;
      // The pending-operation count is raised before posting the prepare message, matching what
      // the playback thread will acknowledge.
      playerImpl.n++;
      playerImpl.e.h.a.obtainMessage(0, 1, 1, source).sendToTarget();
      playerImpl.o(playbackInfo, false, 4, 1, false);
      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: play when ready");
      player.e(true);
    }
  }

  public void setVolume(final float amount) {
    player.j();
    // Volume is clamped to 0..1, e.g. 1.5 becomes 1; listeners hear only real changes.
    final float volume = y.j(amount, 0.0F, 1.0F);
    if (player.C != volume) {
      player.C = volume;
      player.d();
      for (a.d.a.a.s0.k audioListener : player.g) {
        audioListener.q(volume);
      }
    }
  }

  public interface SurfaceTarget {
    void bindSurface(Surface surface);

    void unbindSurface();
  }

  public static final class SurfaceHandler extends Handler {
    public final SurfaceTarget target;

    public SurfaceHandler(SurfaceTarget target) {
      this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      final int what = msg.what;
      // Unknown message codes are ignored.
      switch (what) {
        case MSG_BIND_SURFACE:
          target.bindSurface((Surface) msg.obj);
          break;
        case MSG_UNBIND_SURFACE:
          target.unbindSurface();
          break;
      }
    }
  }

}
