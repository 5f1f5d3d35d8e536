// Stand-in for J2V8's V8 runtime: runs the scripts on the JDK's javax.script engine (Nashorn).
package com.eclipsesource.v8;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * One JavaScript runtime. Scripts share one global scope until {@link #release()}.
 */
public class V8 {

    private ScriptEngine mEngine;
    private int mCallbackCount;

    private V8(ScriptEngine engine) {
        mEngine = engine;
    }

    public static V8 createV8Runtime() {
        ScriptEngine engine = new ScriptEngineManager().getEngineByName("nashorn");
        if (engine == null) {
            // The context class loader may not see the engine; try the one that loaded this class.
            engine = new ScriptEngineManager(V8.class.getClassLoader()).getEngineByName("nashorn");
        }
        if (engine == null) {
            throw new IllegalStateException("No JavaScript engine (nashorn) on the class path");
        }
        return new V8(engine);
    }

    /**
     * Runs the script in the global scope and returns the value of its last statement.
     */
    public Object executeScript(String script) {
        checkReleased();
        try {
            return mEngine.eval(script);
        } catch (ScriptException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Defines the global function jsFunctionName that calls methodName on object with as many
     * arguments as parameterTypes lists.
     */
    public void registerJavaMethod(Object object, String methodName, String jsFunctionName, Class<?>[] parameterTypes) {
        checkReleased();
        String holder = "__v8_java_" + (mCallbackCount++);
        mEngine.put(holder, object);
        StringBuilder params = new StringBuilder();
        for (int i = 0; i < parameterTypes.length; i++) {
            if (i > 0) {
                params.append(", ");
            }
            params.append("a").append(i);
        }
        executeScript("var " + jsFunctionName + " = function(" + params + ") { return " + holder + "."
                + methodName + "(" + params + "); };");
    }

    /**
     * Calls the global function name with the given arguments and returns its result.
     */
    public Object executeJSFunction(String name, Object... parameters) {
        checkReleased();
        try {
            return ((Invocable) mEngine).invokeFunction(name, parameters);
        } catch (ScriptException e) {
            throw new RuntimeException(e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Undefined JavaScript function: " + name, e);
        }
    }

    public void release() {
        mEngine = null;
    }

    private void checkReleased() {
        if (mEngine == null) {
            throw new IllegalStateException("V8 runtime has been released");
        }
    }
}
