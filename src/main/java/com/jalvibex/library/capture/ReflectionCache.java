/*
 * Looks up hidden framework fields and methods by reflection and keeps them in static fields for
 * reuse. Each getter resolves its member on the first call, makes it accessible, and returns the
 * cached object on later calls. When a lookup throws, the field stays null, so the next call tries
 * again. The wrapped-drawable getter is the exception: it logs a failure once and then sets a flag
 * that stops further attempts.
 */
package com.jalvibex.library.capture;

import android.graphics.Canvas;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewOverlay;

import androidx.annotation.RequiresApi;

import com.jalvibex.library.util.Reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class ReflectionCache {

    private static final String TAG = "j";

    private static Field surfaceField;
    private static Method viewRootImplMethod;
    private static Field privateFlagsField;
    private static Method dispatchDrawMethod;
    private static Method drawBackgroundMethod;
    private static Field dependencySortedChildrenField = null;

    private static Field rippleField;
    private static Field rippleBackgroundField;
    private static Field rippleActiveField;
    private static Field backgroundActiveField;
    private static Field exitingRipplesCountField;

    private static Method overlayIsEmptyMethod;
    private static Method overlayViewMethod;

    private static Field drawableWrappedField;
    /**
     * Set after the first getDrawableWrappedField call, whether or not the lookup succeeded.
     */
    private static boolean initialized;

    /**
     * Resolved with getDeclaredField on the runtime class of the first view passed, so only a
     * field declared on that exact class is found. Later calls return the cached field whatever
     * view they pass.
     */
    public static Field getDependencySortedChildrenField(final View view) throws java.lang.NoSuchFieldException {
        if (dependencySortedChildrenField == null) {
            dependencySortedChildrenField = view.getClass().getDeclaredField("mDependencySortedChildren");
            dependencySortedChildrenField.setAccessible(true);
        }

        return dependencySortedChildrenField;
    }

    /**
     * The field is found from the first instance's class, and the cached Field is returned for
     * later instances even if their class differs.
     */
    public static Field getSurfaceField(final Object instance) throws java.lang.NoSuchFieldException {
        if (surfaceField == null) {
            surfaceField = Reflection.findField(instance.getClass(), "mSurface");
            surfaceField.setAccessible(true);
        }
        return surfaceField;
    }

    /**
     * Looked up on View itself, so the one Method object serves every view.
     */
    public static Method getViewRootImplMethod() throws java.lang.NoSuchMethodException {
        if (viewRootImplMethod == null) {
            viewRootImplMethod = Reflection.findMethod(View.class, "getViewRootImpl");
            viewRootImplMethod.setAccessible(true);
        }
        return viewRootImplMethod;
    }

    static Field getPrivateFlagsField() throws java.lang.NoSuchFieldException {
        if (privateFlagsField == null) {
            privateFlagsField = Reflection.findField(View.class, "mPrivateFlags");
            privateFlagsField.setAccessible(true);
        }
        return privateFlagsField;
    }

    /**
     * dispatchDraw takes a Canvas; invoke it with a view and a canvas to draw that view's
     * children.
     */
    static Method getDispatchDrawMethod() throws java.lang.NoSuchMethodException {
        if (dispatchDrawMethod == null) {
            dispatchDrawMethod = Reflection.findMethod(View.class, "dispatchDraw", Canvas.class);
            dispatchDrawMethod.setAccessible(true);
        }
        return dispatchDrawMethod;
    }

    /**
     * Same pattern for the hidden drawBackground(Canvas) on View.
     */
    static Method getDrawBackgroundMethod() throws java.lang.NoSuchMethodException {
        if (drawBackgroundMethod == null) {
            drawBackgroundMethod = Reflection.findMethod(View.class, "drawBackground", Canvas.class);
            drawBackgroundMethod.setAccessible(true);
        }
        return drawBackgroundMethod;
    }

    /**
     * ViewOverlay exists from API 18, hence the annotation on this getter and on
     * getOverlayViewMethod.
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
    static Method getOverlayIsEmptyMethod() throws java.lang.NoSuchMethodException {
        if (overlayIsEmptyMethod == null) {
            overlayIsEmptyMethod = Reflection.findMethod(ViewOverlay.class, "isEmpty");
            overlayIsEmptyMethod.setAccessible(true);
        }
        return overlayIsEmptyMethod;
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
    static Method getOverlayViewMethod() throws java.lang.NoSuchMethodException {
        if (overlayViewMethod == null) {
            overlayViewMethod = Reflection.findMethod(ViewOverlay.class, "getOverlayView");
            overlayViewMethod.setAccessible(true);
        }
        return overlayViewMethod;
    }

    /**
     * RippleDrawable exists from API 21. This getter and the four that follow read hidden
     * RippleDrawable state using the same cache pattern.
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    static Field getRippleField() throws java.lang.NoSuchFieldException {
        if (rippleField == null) {
            rippleField = Reflection.findField(RippleDrawable.class, "mRipple");
            rippleField.setAccessible(true);
        }
        return rippleField;
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    static Field getRippleBackgroundField() throws java.lang.NoSuchFieldException {
        if (rippleBackgroundField == null) {
            rippleBackgroundField = Reflection.findField(RippleDrawable.class, "mBackground");
            rippleBackgroundField.setAccessible(true);
        }
        return rippleBackgroundField;
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    static Field getRippleActiveField() throws java.lang.NoSuchFieldException {
        if (rippleActiveField == null) {
            rippleActiveField = Reflection.findField(RippleDrawable.class, "mRippleActive");
            rippleActiveField.setAccessible(true);
        }
        return rippleActiveField;
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    static Field getBackgroundActiveField() throws java.lang.NoSuchFieldException {
        if (backgroundActiveField == null) {
            backgroundActiveField = Reflection.findField(RippleDrawable.class, "mBackgroundActive");
            backgroundActiveField.setAccessible(true);
        }
        return backgroundActiveField;
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    static Field getExitingRipplesCountField() throws java.lang.NoSuchFieldException {
        if (exitingRipplesCountField == null) {
            exitingRipplesCountField = Reflection.findField(RippleDrawable.class, "mExitingRipplesCount");
            exitingRipplesCountField.setAccessible(true);
        }
        return exitingRipplesCountField;
    }

    /**
     * Tries the lookup only once. After the first call, whether it succeeded or failed, the method
     * returns the cached value, which stays null on failure; the class argument is ignored on
     * later calls.
     */
    public static Field getDrawableWrappedField(final Class drawableClipClazz) {
        if (!initialized) {
            try {
                initDrawableWrappedField(drawableClipClazz);
            } catch (final NoSuchFieldException e) {
                com.jalvibex.library.util.Logger.error(TAG, "Failed to initialize sClipDrawableWrappedDrawableField", e);
            }
            initialized = true;
        }

        return drawableWrappedField;
    }

    /**
     * Passes the class and its package to Reflection.findFieldInPackage to find mDrawable. Throws
     * when the field is absent, which leaves the cached field null.
     */
    public static Field initDrawableWrappedField(final Class drawableClipClazz) throws NoSuchFieldException {
        if (drawableWrappedField == null) {
            drawableWrappedField = Reflection.findFieldInPackage(drawableClipClazz.getPackage(), drawableClipClazz, "mDrawable");
            drawableWrappedField.setAccessible(true);
        }

        return drawableWrappedField;
    }
}
