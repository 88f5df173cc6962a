/*
 * Inflates every generated view binding class found next to FrgHomeBinding. It checks that the
 * root and each public field, the bound views, are non-null, so a layout that lacks a view its
 * binding expects fails here. The class files are listed from disk, so the binding classes must
 * sit in a directory rather than a jar.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.viewbinding.ViewBinding;

import com.prinolix.qrcode.hubei.huangshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every binding class of the build inflates its layout and finds each of its views there. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingInflatesItsLayoutAndBindsItsViews() throws Exception {
        // An AppCompat theme lets layouts that use AppCompat widgets or attributes inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar));
        String pkg = BindingsTest.class.getPackage().getName();
        File dir = new File(FrgHomeBinding.class.getResource("FrgHomeBinding.class").toURI()).getParentFile();
        List<String> names = new ArrayList<>();
        for (String file : dir.list()) {
            if (file.endsWith("Binding.class")) {
                // Only the .class suffix is removed, leaving the simple class name.
                names.add(file.substring(0, file.length() - ".class".length()));
            }
        }
        assertFalse(names.isEmpty());
        for (String name : names) {
            Class<?> cls = Class.forName(pkg + "." + name);
            ViewBinding binding;
            try {
                // Calls the static inflate(LayoutInflater) that each view binding class has. An
                // exception thrown inside it arrives wrapped, so its cause is reported together
                // with the class name.
                binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                throw new AssertionError(name + ": " + e.getCause(), e.getCause());
            }
            assertNotNull(name, binding.getRoot());
            // getFields returns the public fields, which in a generated binding are the views it
            // binds.
            for (Field field : cls.getFields()) {
                assertNotNull(name + "." + field.getName(), field.get(binding));
            }
        }
    }
}
