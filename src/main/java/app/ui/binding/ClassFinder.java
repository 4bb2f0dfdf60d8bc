/*
 * Looks up a class descriptor by class id, and lets callers store two values in a shared holder.
 * findClass builds a name-resolver table from the module config's string table. It then searches
 * the holder, read as a ProtoContainer, for matching class data and passes any data found to the
 * module to get the descriptor. holder and module are typed Object and cast at each use, so each
 * method works only when they hold the type it casts to.
 */
package app.ui.binding;

import app.signature.ClassData;
import app.signature.ClassDataFinder;
import app.signature.ModuleContext;
import classid.ClassIdResolver;
import finder.ClassDescriptor;
import finder.ClassFinderFactory;
import metadata.NameResolverTable;
import names.ClassId;
import pairs.PairHolder;
import proto.ProtoClassData;
import proto.ProtoContainer;
import resolver.NameResolver;
import results.ResultHandler;

public final class ClassFinder implements ClassFinderFactory {

  public final Object holder;

  /**
   * @return the descriptor for the given class, or null if its class data is not found
   */
  @Override
  public ClassDescriptor findClass(ClassId classId) {
    ModuleContext module = (ModuleContext) this.module;
    NameResolverTable resolver = NameResolver.createNameResolverTable(
        module.getConfig().stringTable);

    ClassData classProto = ClassDataFinder.findClassData(
        (ProtoContainer) holder, classId, resolver);
    // A missing class returns null here, before the module is asked for a descriptor.
    if (classProto == null) return null;
    ClassId c = ClassIdResolver.resolve(((ProtoClassData) classProto).classProto);
    // The result of this comparison is not used.
    c.equals(classId);
    return module.getClassDescriptor(classProto);
  }

  public final Object module;

  public ClassFinder(ResultHandler resultHandler) {
    this.holder = new PairHolder<>();
    this.module = resultHandler;
  }

  /**
   * Writes both slots of the holder, so it needs a PairHolder: the ResultHandler constructor
   * creates one, and the two-argument constructor must be given one. Returns module cast to
   * ResultHandler.
   */
  public Object bindPair(Object first, Object second) {
    PairHolder p = (PairHolder) holder;
    p.first = first;
    p.second = second;
    return (ResultHandler) this.module;
  }

  public ClassFinder(Object holder, Object module) {
    this.holder = holder;
    this.module = module;
  }
}
