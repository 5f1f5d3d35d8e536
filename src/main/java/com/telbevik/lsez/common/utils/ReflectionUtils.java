/*
 * Finds and uses members by name through reflection, including private and inherited ones, by
 * walking from the object's runtime class up through its superclasses, stopping before Object. The
 * invoke, get and set helpers make the member accessible first. They print reflective errors
 * instead of throwing them, and the ones that return a value return null in that case.
 */
package com.telbevik.lsez.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Method getDeclaredMethod(Object object, String methodName, Class<?> ... parameterTypes) {
        Method method = null ;
        // The nearest declaration wins, so a subclass method hides a same-signature one in its
        // parent; parameterTypes must match the declared types exactly. Members declared only on
        // Object are never found, and a plain Object instance gets null at once.
        for (Class<?> clazz = object.getClass() ; clazz != Object.class ; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes) ;
                return method ;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static Object invokeMethod(Object object, String methodName, Class <?> [] parameterTypes,
                                      Object [] parameters) {
        Method method = getDeclaredMethod(object, methodName, parameterTypes) ;

        if(null != method) {
            method.setAccessible(true);
            try {
                // A null result can mean the method was not found, returned null or void, or
                // threw; all of these end in null.
                return method.invoke(object, parameters);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Field getDeclaredField(Object object, String fieldName){
        Field field = null ;
        // Same walk as getDeclaredMethod: a field in a subclass hides a same-named one in a
        // superclass.
        for (Class<?> clazz = object.getClass() ; clazz != Object.class ; clazz = clazz.getSuperclass()) {
            try {
                field = clazz.getDeclaredField(fieldName) ;
                return field;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static void setFieldValue(Object object, String fieldName, Object fieldValue) {
        // fieldName must name a field declared below Object in the class chain, since the result
        // is used without a null check.
        Field field = getDeclaredField(object, fieldName);
        field.setAccessible(true);

        try {
            field.set(object, fieldValue);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static Object getFieldValue(Object object, String fieldName) {
        Field field = getDeclaredField(object, fieldName);

        field.setAccessible(true);

        try {
            return field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
