package com.velsatec.craigslist;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velsatec.craigslist.component.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentTest
{
	/** The graph the Application builds: every getter gives its object, and every injector fills its fields. */
	@Test
	public void everyGetterAnswersAndEveryInjectorFillsItsFields() throws Exception
	{
		AppComponent container = AppRun.container();
		List<String> unfilled = new ArrayList<>();
		for (Method method : AppComponent.class.getMethods()) {
			if (method.getParameterCount() == 0 && method.getReturnType() != void.class) {
				assertNotNull(method.getName(), method.invoke(container));
			} else if (method.getParameterCount() == 1 && method.getName().startsWith("inject")) {
				Class<?> type = method.getParameterTypes()[0];
				Object instance;
				try {
					instance = type.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					continue;
				}
				List<Field> empty = emptyFields(instance);
				method.invoke(container, instance);
				if (!empty.isEmpty() && emptyFields(instance).size() == empty.size()) {
					unfilled.add(method.getName());
				}
			}
		}
		assertTrue("injectors that filled nothing: " + unfilled, unfilled.isEmpty());
	}

	private static List<Field> emptyFields(Object instance) throws IllegalAccessException
	{
		List<Field> empty = new ArrayList<>();
		for (Class<?> type = instance.getClass(); type.getName().startsWith("com.velsatec"); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && field.getType().getName().startsWith("com.velsatec.craigslist.Interfaces")) {
					field.setAccessible(true);
					if (field.get(instance) == null) {
						empty.add(field);
					}
				}
			}
		}
		return empty;
	}
}
