/*
 * Fills the string-keyed DataSource map with four singleton entries, two RecentRepository call
 * sources and two ContactsRepository contact sources, each stored under a SourcesKeys constant.
 * Consumers such as the factories for RecentInteractor and SearchSource receive the whole map and
 * pick entries by key. Dagger rejects two contributions to the map under the same key, so a new
 * source needs a new key.
 */
package id.caller.viewcaller.di.modules;

import android.content.ContentResolver;
import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import id.caller.viewcaller.data.database.ContactsDatabase;
import id.caller.viewcaller.data.database.PhoneDatabase;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.data.manager.AppCache;
import id.caller.viewcaller.features.call_recorder.data.RecordingComparator;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.main.repository.ContactsRepository;
import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.main.repository.RecentRepository;
import id.caller.viewcaller.util.NumberParser;
import id.caller.viewcaller.util.TimeUtils;

import javax.inject.Singleton;

@Module
public class SourcesModule {

    /**
     * Takes the same eight dependencies as the week source; the two recent sources differ only in
     * their key and in the last constructor argument.
     */
    @IntoMap
    @StringKey(SourcesKeys.CALLS_ALL_NO_DATE_LIMIT)
    @Provides
    @Singleton
    public DataSource provideAllRecentSource(Context context,
                                             RecordingDatabase recordingDatabase,
                                             ContactsCollector collector,
                                             RecordingComparator comparator,
                                             AppCache appCache,
                                             NumberParser parser,
                                             ContentResolver contentResolver,
                                             PhoneDatabase phoneDatabase) {
        // The key is passed into the repository as well as used for the map entry, so the two
        // values agree.
        return new RecentRepository(SourcesKeys.CALLS_ALL_NO_DATE_LIMIT,
                context,
                recordingDatabase,
                contentResolver,
                collector,
                appCache,
                phoneDatabase,
                comparator,
                parser,
                -1,
                -1L);
    }

    @IntoMap
    @StringKey(SourcesKeys.CALLS_ALL_WEEK_LIMIT)
    @Provides
    @Singleton
    public DataSource provideAllWeekSource(Context context,
                                           RecordingDatabase recordingDatabase,
                                           ContactsCollector collector,
                                           RecordingComparator comparator,
                                           AppCache appCache,
                                           NumberParser parser,
                                           ContentResolver contentResolver,
                                           PhoneDatabase phoneDatabase) {
        return new RecentRepository(SourcesKeys.CALLS_ALL_WEEK_LIMIT,
                context,
                recordingDatabase,
                contentResolver,
                collector,
                appCache,
                phoneDatabase,
                comparator,
                parser,
                -1,
                TimeUtils.getWeekAgo());
    }

    @IntoMap
    @StringKey(SourcesKeys.CONTACTS_ALL)
    @Provides
    @Singleton
    public DataSource provideAllContactsSource(ContactsDatabase contactsDatabase) {
        // The all-contacts and favorites sources share the ContactsDatabase and differ only in
        // this second argument, 0 here and 1 below.
        return new ContactsRepository(contactsDatabase, 0);
    }

    @IntoMap
    @StringKey(SourcesKeys.CONTACT_FAVORITES)
    @Provides
    @Singleton
    public DataSource provideFavContactsSource(ContactsDatabase contactsDatabase) {
        return new ContactsRepository(contactsDatabase, 1);
    }
}
