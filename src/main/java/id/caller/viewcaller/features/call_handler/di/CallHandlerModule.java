/*
 * Binds two interfaces to concrete classes with singleton scope: requests for CallEventsListener
 * receive CallEventsHandler, and requests for IgnoreDbClient receive BlockedRepository.
 */
package id.caller.viewcaller.features.call_handler.di;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;

import dagger.Binds;
import dagger.Module;

import id.caller.viewcaller.features.call_handler.data.CallEventsHandler;
import id.caller.viewcaller.features.windows.repository.BlockedRepository;

import javax.inject.Singleton;

@Module
public abstract class CallHandlerModule {

    @Binds
    @Singleton
    public abstract CallEventsListener provideCallEventsListener(CallEventsHandler db);

    @Binds
    @Singleton
    public abstract IgnoreDbClient provideIgnoreDbClient(BlockedRepository blocked);
}
