package id.caller.viewcaller.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Splash dependencies scope
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Splash {
}
