package id.caller.viewcaller.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier dialpad
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Dialpad {
}
