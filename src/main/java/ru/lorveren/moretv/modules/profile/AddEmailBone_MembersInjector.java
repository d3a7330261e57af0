/*
 * Assigns a UserApiInterface to an AddEmailBone's field directly, with no null check.
 */
package ru.lorveren.moretv.modules.profile;

import ru.lorveren.moretv.core.api.UserApiInterface;

public final class AddEmailBone_MembersInjector {
  public static void injectApiInterface(AddEmailBone instance, UserApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
