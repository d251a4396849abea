package com.bumptech.glide.s.l;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/** Factory methods for creating resource pools. */
public final class a_2 {
  /**
   * Shared no-op resetter, handed out for any element type through the unchecked cast in a().
   */
  private static final g_2<Object> a =
      new g_2<Object>() {
        @Override
        public void a(@NonNull Object object) {
          // Do nothing.
        }
      };

  /** A simple resource pool that is used to create instances of {@link f_2}. */
  @NonNull
  public static <T extends f_2> Pools.Pool<T> a(
      int size, @NonNull d_2<T> localFactory) {
    // SynchronizedPool lets acquire and release run on different threads, and size caps how many
    // idle objects are kept.
    return a(new Pools.SynchronizedPool<T>(size), localFactory);
  }

  /**
   * A simple resource pool that is used to create instances of {@link List}. The list of list
   * hold only {@link ArrayList}.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> b() {
    return a(20);
  }

  /** A simple resource pool that is used to create instances of {@link List}. */
  @NonNull
  public static <T> Pools.Pool<List<T>> a(int size) {
    return a(
        new Pools.SynchronizedPool<List<T>>(size),
        new d_2<List<T>>() {
          @NonNull
          @Override
          public List<T> a() {
            return new ArrayList<>();
          }
        },
        new g_2<List<T>>() {
          @Override
          public void a(@NonNull List<T> object) {
            // The list is cleared on release, so the next acquire always gets an empty list.
            object.clear();
          }
        });
  }

  @NonNull
  private static <T extends f_2> Pools.Pool<T> a(
      @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory) {
    return a(pool, factory, a_2.<T>a());
  }

  @NonNull
  private static <T> Pools.Pool<T> a(
      @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory, @NonNull g_2<T> resetter) {
    return new e_2<>(pool, factory, resetter);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  private static <T> g_2<T> a() {
    return (g_2<T>) a;
  }

  public interface f_2 {
    @NonNull
    c_2 h();
  }

  /**
   * Wraps a pool with a factory for new objects and a callback that resets objects on release.
   */
  private static final class e_2<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> c;
    private final d_2<T> a;
    private final g_2<T> b;

    e_2(
        @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory, @NonNull g_2<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();

      // Null means the pool held nothing idle, so a fresh object comes from the factory instead.
      if (result == null) {
        result = a.a();

        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }

      // Pooled f_2 objects are flagged with false while in use and with true once released.
      if (result instanceof f_2) {
        ((f_2) result).h().a(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T resource) {
      if (resource instanceof f_2) {
        ((f_2) resource).h().a(true);
      }
      // The reset runs before the object re-enters the pool, so no later acquirer sees its old
      // state.
      b.a(resource);
      return c.release(resource);
    }
  }

  /** Called to reset a pooled resource. */
  public interface g_2<T> {
    void a(@NonNull T object);
  }

  /** Called to create new objects as needed. */
  public interface d_2<T> {
    T a();
  }
}
