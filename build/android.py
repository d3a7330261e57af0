#!/usr/bin/env python3
"""Android steps of the Maven build (there is no Gradle here).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar-files: their classes go to target/classes
   (on the compile and test class path), their res to target/aar-res after the rewrites Debian's aapt (API 29) needs.
2. Runs aapt over src/main/res and the AARs' res: R.java for the app's packages (build/r-packages.txt) and the
   AARs' packages, and the resource APK that Robolectric reads (com/android/tools/test_config.properties).
3. Lays target/included-sources: every file of src/main/java but those named in build/excluded.txt.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
AAR_FILES, AAR_DIR = os.path.join(TARGET, 'aar-files'), os.path.join(TARGET, 'aar')
AAR_RES, GEN = os.path.join(TARGET, 'aar-res'), os.path.join(TARGET, 'generated-sources', 'r')
CLASSES, AAR_CLASSES = os.path.join(TARGET, 'classes'), os.path.join(TARGET, 'aar-classes')
L_STAR = 0x01010647
# the old support libraries' res clash with AndroidX's; their classes are kept, their res are left to AndroidX
OLD_SUPPORT = ('com.android.support.', 'android.arch.')


def read(path):
    with open(path, encoding='utf-8', errors='replace') as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def unpack_aars():
    marker = os.path.join(AAR_CLASSES, '.done')
    fresh = not os.path.exists(marker)
    for name in sorted(os.listdir(AAR_FILES)):
        dest = os.path.join(AAR_DIR, name[:-4])
        added = not os.path.isdir(dest)
        if added:
            zipfile.ZipFile(os.path.join(AAR_FILES, name)).extractall(dest)
        # an AAR added to the pom since the last build brings its classes too
        if fresh or added:
            jars = [os.path.join(dest, 'classes.jar')]
            libs = os.path.join(dest, 'libs')
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else []
            for jar in filter(os.path.exists, jars):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(AAR_CLASSES, [m for m in z.namelist() if not m.startswith('META-INF/') or
                                           m.endswith('.kotlin_module')])
    open(marker, 'w').close()
    # target/classes starts each build as the AARs' classes alone, so no class of a file now kept out stays behind
    for d in (CLASSES, os.path.join(TARGET, 'kotlin-classes')):
        shutil.rmtree(d, ignore_errors=True)
    subprocess.run(['cp', '-al', AAR_CLASSES, CLASSES], check=True)


def framework_attrs():
    cache = os.path.join(TARGET, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        write(cache, '\n'.join(sorted(set(re.findall(r'android:attr/(\w+)', out)))))
    return set(read(cache).split())


def prep_res(src, dest, attrs):
    """The rewrites that let Debian's aapt (API 29) read a library's res."""
    for d in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, d)):
            path, out = os.path.join(src, d, f), os.path.join(dest, d, f)
            if not f.endswith('.xml'):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy(path, out)
                continue
            text = read(path)
            if d.startswith('values'):
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                              lambda m: m.group(0) if m.group(1) in attrs else '', text)
                macro_store.update(macros)
            else:
                text = text.replace('"@id/', '"@+id/')
            write(out, text)


macro_store = {}


def inline_macros(dest):
    if not macro_store:
        return
    for base, _, files in os.walk(dest):
        for f in files:
            if f.endswith('.xml'):
                p = os.path.join(base, f)
                text = read(p)
                new = re.sub(r'@macro/(\w+)', lambda m: macro_store.get(m.group(1), m.group(0)), text)
                if new != text:
                    write(p, new)


def aar_resources():
    attrs = framework_attrs()
    dirs, packages = [], []
    for name in sorted(os.listdir(AAR_DIR)):
        base = os.path.join(AAR_DIR, name)
        res, rtxt = os.path.join(base, 'res'), os.path.join(base, 'R.txt')
        if not (os.path.isdir(res) and os.listdir(res)) or name.startswith(OLD_SUPPORT):
            continue
        dest = os.path.join(AAR_RES, name)
        if not os.path.isdir(dest):
            prep_res(res, dest, attrs)
            inline_macros(dest)
        dirs.append(dest)
        if os.path.exists(rtxt) and os.path.getsize(rtxt):
            packages.append(re.search(r'package="([^"]+)"', read(os.path.join(base, 'AndroidManifest.xml'))).group(1))
    return dirs, packages


def fix_lstar(path):
    """androidx.core reads R.styleable.ColorStateListItem_android_lStar, an attribute newer than aapt's framework."""
    text = read(path)
    m = re.search(r'public static final int\[\] ColorStateListItem\s*=\s*\{([^}]*)\};', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        return
    ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    fields = dict((int(i), n) for n, i in re.findall(r'public static (?:final )?int (ColorStateListItem_\w+)\s*=\s*(\d+);', text))
    named = [(ids[i], fields[i]) for i in range(len(ids))] + [(L_STAR, 'ColorStateListItem_android_lStar')]
    named.sort()
    text = text.replace(m.group(0), 'public static final int[] ColorStateListItem = {\n' +
                        ', '.join('0x%08x' % v for v, _ in named) + '\n};')
    for n, _ in fields.items():
        text = re.sub(r'public static (final )?int %s\s*=\s*\d+;\n' % re.escape(_), '', text)
    decl = ''.join('public static final int %s = %d;\n' % (n, i) for i, (_, n) in enumerate(named))
    text = text.replace('public static final int[] ColorStateListItem = {', decl + 'public static final int[] ColorStateListItem = {', 1)
    write(path, text)


def run_aapt(aar_dirs, aar_packages):
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    os.makedirs(app_res, exist_ok=True)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    own = os.path.join(ROOT, 'build', 'r-packages.txt')
    packages = [l.strip() for l in read(own).splitlines() if l.strip() and not l.startswith('#')] if os.path.exists(own) else []
    app_package = re.search(r'package="([^"]+)"', read(manifest)).group(1)
    extra = sorted(set(packages + aar_packages) - {app_package})
    if os.path.isdir(GEN):
        shutil.rmtree(GEN)
    os.makedirs(GEN)
    apk = os.path.join(TARGET, 'resources.ap_')
    inputs = ['-S', app_res]
    for d in aar_dirs:
        inputs += ['-S', os.path.join(d)]
    inputs += ['-I', FRAMEWORK]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        inputs += ['-A', assets]
    aapt(['-m', '-J', GEN] + inputs + ['-M', manifest, '--extra-packages', ':'.join(extra), '-F', apk])
    # the TV app's own APK: the same resources (the same ids) under src/tv/AndroidManifest.xml, for the TV tests
    tv_manifest, tv_apk = os.path.join(ROOT, 'src', 'tv', 'AndroidManifest.xml'), os.path.join(TARGET, 'resources-tv.ap_')
    aapt(inputs + ['-M', tv_manifest, '-F', tv_apk])
    for base, _, files in os.walk(GEN):
        for f in files:
            if f == 'R.java':
                fix_lstar(os.path.join(base, f))
    config = 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
    tools = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    write(os.path.join(tools, 'test_config.properties'), config % (manifest, apk, app_package))
    # read by the TV tests' runner (TvTestRunner) in place of the phone's
    tv_package = re.search(r'package="([^"]+)"', read(tv_manifest)).group(1)
    write(os.path.join(tools, 'tv_test_config.properties'), config % (tv_manifest, tv_apk, tv_package))


def aapt(args):
    p = subprocess.run(['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors'] + args, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write(p.stderr[-20000:])
        sys.exit('aapt failed')


def included_sources():
    src = os.path.join(ROOT, 'src', 'main', 'java')
    dest = os.path.join(TARGET, 'included-sources')
    listed = os.path.join(ROOT, 'build', 'excluded.txt')
    excluded = set(l.strip() for l in read(listed).splitlines() if l.strip() and not l.startswith('#')) if os.path.exists(listed) else set()
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    for base, _, files in os.walk(src):
        for f in files:
            path = os.path.join(base, f)
            rel = os.path.relpath(path, ROOT)
            if rel in excluded or not f.endswith(('.kt', '.java')):
                continue
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(path, out)


if __name__ == '__main__':
    os.makedirs(AAR_CLASSES, exist_ok=True)
    unpack_aars()
    dirs, pkgs = aar_resources()
    run_aapt(dirs, pkgs)
    included_sources()
