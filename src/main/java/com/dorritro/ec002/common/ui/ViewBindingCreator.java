/*
 * Builds a ViewBinding for a class by reflection. It reads the type arguments of the class's
 * generic superclass, picks the first whose name ends in "Binding", and calls that class's static
 * inflate method. The two-argument form calls inflate(LayoutInflater). It moves up one superclass
 * when the superclass is not parameterized and its name ends in "Activity". The three-argument
 * form calls inflate(LayoutInflater, ViewGroup, boolean) and moves up when the name ends in
 * "Fragment". A reflection failure is logged and gives null, and so does finding no matching
 * argument.
 */
package com.dorritro.ec002.common.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorritro.ec002.lib_base.util.LogUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewBindingCreator {

    public static <VB extends ViewBinding> VB createViewBinding(Class<?> mClass, LayoutInflater layoutInflater) {
        Type type = mClass.getGenericSuperclass();
        LogUtils.logD("viewBinding----type:" + type.getTypeName());
        if (type instanceof ParameterizedType) {
            try {
                for (Type type2 : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (type2.getTypeName().endsWith("Binding")) {
                        // The cast assumes the argument is a concrete class; anything else throws
                        // here, and the catch below turns that into a null result.
                        Method inflate = ((Class<?>) type2).getMethod("inflate", LayoutInflater.class);
                        // The receiver is null because a generated inflate method is static.
                        return (VB) inflate.invoke(null, layoutInflater);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logD("viewBinding-------" + e.getMessage());
            }
        } else if (type.getTypeName().endsWith("Activity")) {
            LogUtils.logD("viewBinding----type2:" + mClass.getSuperclass());
            // Example: with A extends B and B extends a base class parameterized as <P, ABinding>,
            // A's superclass B is plain. If B's name ends in "Activity", the search repeats on B,
            // whose superclass does carry the type arguments.
            return createViewBinding(mClass.getSuperclass(), layoutInflater);
        }
        // Reached when no argument ends in "Binding", after an exception, or when the superclass
        // name has the wrong suffix for climbing.
        return null;
    }

    @SuppressWarnings({"unchecked", "ReassignedVariable"})
    public static <VB extends ViewBinding> VB createViewBinding(Class<?> mClass, LayoutInflater layoutInflater, ViewGroup parent) {
        Type type = mClass.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            try {
                for (Type type2 : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (type2.getTypeName().endsWith("Binding")) {
                        Method inflate = ((Class<?>) type2).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                        // attachToParent is false, so parent only supplies layout params and the
                        // caller decides where the root is added.
                        return (VB) inflate.invoke(null, layoutInflater, parent, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logD("viewBinding-------" + e.getMessage());
            }

        } else if (type.getTypeName().endsWith("Fragment")) {
            LogUtils.logD("viewBinding----type2:" + mClass.getSuperclass());
            return createViewBinding(mClass.getSuperclass(), layoutInflater, parent);
        }
        return null;
    }

}
