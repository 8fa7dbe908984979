/*
 * Carries the parameters of one search, a number, a type code and a dialpad flag, and exposes them
 * to the graph under @Search together with qualifiers. The type code also chooses which
 * SearchSource the search uses. The module has no no-argument constructor, so a component that
 * installs it has to be given a SearchModule object.
 */
package id.caller.viewcaller.di.modules;

import dagger.Module;
import dagger.Provides;

import id.caller.viewcaller.di.qualifiers.Dialpad;
import id.caller.viewcaller.di.qualifiers.Number;
import id.caller.viewcaller.di.qualifiers.Type;
import id.caller.viewcaller.di.scopes.Search;
import id.caller.viewcaller.features.search.repository.SearchSource;
import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.main.repository.RecordingRepository;

import java.util.Map;

@Module
public class SearchModule {
    public final String number;
    public final int type;
    public final boolean openDialpad;

    public SearchModule(String number, int type, boolean openDialpad) {
        this.number = number;
        this.type = type;
        this.openDialpad = openDialpad;
    }

    @Provides
    @Search
    public SearchSource provideSearchSource(Map<String, DataSource> sources, RecordingRepository recordingRepository) {
        // Type 0 searches all contacts, any other type searches recordings
        if (type == 0) {
            // Looks up the CONTACTS_ALL entry, which SourcesModule builds as a ContactsRepository
            // with flag 0, and casts it; the cast throws ClassCastException if the entry is not a
            // SearchSource, and a missing entry yields null, which the factory then rejects.
            return (SearchSource) sources.get(SourcesKeys.CONTACTS_ALL);
        }
        // For example, type 0 returns the contacts source while type 1 or 2 returns this
        // RecordingRepository.
        return recordingRepository;
    }

    @Provides
    @Number
    @Search
    public String provideInfoNumber() {
        // Returns the constructor value; a null number passes through here and is rejected by
        // SearchModule_ProvideInfoNumberFactory.
        return number;
    }

    @Provides
    @Type
    @Search
    public int provideSearchType() {
        // The int is boxed into an Integer where it is requested through
        // SearchModule_ProvideSearchTypeFactory.
        return type;
    }

    @Provides
    @Dialpad
    @Search
    public boolean provideOpenDialpad() {
        return openDialpad;
    }
}
