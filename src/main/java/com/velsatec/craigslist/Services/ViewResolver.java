/*
 * Maps a screen view model to its Android view by naming convention and reflection: a class
 * X.ViewModels.NameViewModel corresponds to X.Views.NameActivity and X.Views.NameFragment. Failed
 * lookups yield null instead of throwing.
 */
package com.velsatec.craigslist.Services;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import java.lang.reflect.Method;

public class ViewResolver implements ScreenFactory {

    @Override
    public Class mapClass(Class<?> clazz) {
        // Example: com.velsatec.craigslist.ViewModels.SearchViewModel becomes
        // com.velsatec.craigslist.Views.SearchActivity. A name that does not match the pattern is
        // left unchanged.
        final String activityPath = clazz.getCanonicalName().replaceAll("(.*)\\.ViewModels\\.(.*)ViewModel$",
                "$1.Views.$2Activity");
        Class result;
        try {
            result = Class.forName(activityPath);
        } catch (Exception ex) {
            result = null;
        }

        return result;
    }

    /**
     * getMethod finds only public methods, inherited ones included, whose parameter types equal
     * args exactly. When none exists it returns null.
     */
    private Method findMethod(Class<?> clazz, String name, Class<?>... args) {
        Method result = null;
        try {
            result = clazz.getMethod(name, args);
        }
        catch (NoSuchMethodException e) { }
        return result;
    }

    @Override
    public Class getScreenClass(ScreenViewModelBase screen) {
        return mapClass(screen.getClass());
    }

    @Override
    public Fragment createFragment(ScreenViewModelBase screen) {
        Fragment result = null;
        final String factoryPath = screen.getClass().getCanonicalName()
                .replaceAll("(.*)\\.ViewModels\\.(.*)ViewModel$","$1.Views.$2Fragment");
        Class factory = null;
        try {
            factory = Class.forName(factoryPath);

            //try and find static method with single argument that inherits ScreenViewModelBase
            //if not exists, try and find default constructor.
            final Method creator = findMethod(factory, "newInstance", screen.getClass());

            // The static newInstance must declare the view model's exact runtime class as its
            // parameter. One declared with a supertype is not found, and the public no-argument
            // constructor is used instead.
            if (creator != null) {
                        final Object fragment = creator.invoke(null, screen);
                        result = (Fragment) fragment;
            }
            else {
                        final Fragment fragment = (Fragment) factory.getConstructor().newInstance();
                        // A fragment built through the constructor receives the screen only if it
                        // implements ScreenHolder.
                        if (fragment instanceof ScreenHolder) {
                            ((ScreenHolder) fragment).setScreen(screen);
                        }
                        result = fragment;
            }
        }
        catch (Exception ex) {
            // A missing class, a failed invocation or a wrong cast is logged, and null is
            // returned.
            Log.e("ViewResolver", ex.getLocalizedMessage());
        }
        return result;
    }
}
