/*
 * Carries one contact's id, number and name into a scope. It provides them under the @Id, @Number
 * and @Name qualifiers, which keeps the two String bindings apart.
 */
package id.caller.viewcaller.di.modules;

import dagger.Module;
import dagger.Provides;

import id.caller.viewcaller.di.qualifiers.Id;
import id.caller.viewcaller.di.qualifiers.Name;
import id.caller.viewcaller.di.scopes.Info;

/**
 * ContactInfo dagger module
 */
@SuppressWarnings("all")
@Module
public class InfoModule {

    /**
     * These values are fixed at construction. A null number or name is accepted here but fails
     * later, when its provider returns it, because those providers reject null.
     */
    public final long id;
    public final String number;
    public final String name;

    public InfoModule(long personId, String number, String name) {
        this.id = personId;
        this.number = number;
        this.name = name;
    }

    @Info @Id @Provides
    public long provideInfoId() { return id; }

    @Info @id.caller.viewcaller.di.qualifiers.Number @Provides
    public String provideInfoNumber() { return number; }

    @Info @Name @Provides
    public String provideInfoName() { return name; }

}
