// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk): marks methods that call the
// auto-track helper.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SensorsDataInstrumented {
}
