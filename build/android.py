#!/usr/bin/env python3
"""Android side of the build of one app (run by Maven in generate-sources from the app's folder).

  android.py APP MODE TARGET PENDING
      APP: comic or novel; MODE: pending (leave out the files the PENDING list names) or all;
      TARGET: the module's output folder

1. Selects the app's files of src/main/java (less the pending ones) into TARGET/selected/src/main/java,
   as symbolic links, so that Kotlin and javac compile them in place.
2. Puts the classes of every AAR on the class path (unpacked into target/classes) and prepares a copy
   of each AAR's res/ that Debian's aapt 1 (API 29) reads.
3. Runs aapt on the app's manifest and res with the libraries' res: R for dmw.comicworld.app and for
   each library package with resources, and the resource package that Robolectric loads
   (target/classes/resources.ap_, named in com/android/tools/test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile

APP, MODE, TARGET, PENDING = sys.argv[1:5]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MODULE = os.path.join(ROOT, APP)
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
NOVEL_IMPORTS = set()
COMIC = ('com/norleren/comic/', 'dmw/comicworld/', 'com/dalnetec/',
         'config/AppConfig.kt', 'config/ConfigHelper.kt', 'config/FlipMode.kt', 'config/PreferenceFile.kt',
         'kotterknife/', 'kotlinx/android/synthetic/')


SHARED = 'elritix/io/'  # widgets both apps use: the comic app on the support library, the novel app on AndroidX
JETIFIED = {'android.support.v7.widget.RecyclerView': 'androidx.recyclerview.widget.RecyclerView',
            'android.support.v7.widget.': 'androidx.appcompat.widget.',
            'android.support.annotation.': 'androidx.annotation.'}


def belongs(path, text):
    """Whether the app compiles the file. Of the shared widgets, the novel app compiles those it imports
    (jetified where they are on the support library), the comic app those that are not on AndroidX."""
    if path.startswith(SHARED):
        if APP == 'novel':
            return os.path.splitext(os.path.basename(path))[0] in NOVEL_IMPORTS
        return 'import androidx.' not in text
    return path.startswith(COMIC) == (APP == 'comic')


def jetify(text):
    for old, new in JETIFIED.items():
        text = text.replace(old, new)
    return text


def select_sources():
    pending = set()
    if MODE != 'all':
        for line in open(PENDING):
            line = line.strip()
            if line and not line.startswith('#'):
                pending.add(line)
    out = os.path.join(TARGET, 'selected', 'src', 'main', 'java')
    shutil.rmtree(os.path.join(TARGET, 'selected'), ignore_errors=True)
    sources = {}
    for folder, _, files in os.walk(JAVA):
        for name in files:
            if name.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(folder, name), JAVA).replace(os.sep, '/')
                sources[rel] = open(os.path.join(JAVA, rel), encoding='utf-8', errors='replace').read()
    users = [text for rel, text in sources.items() if not rel.startswith(COMIC + (SHARED,))]
    while users:  # the shared files the novel app imports, and those they import
        names = set(re.findall(r'import elritix\.io\.[\w.]*\.(\w+)', ''.join(users))) - NOVEL_IMPORTS
        NOVEL_IMPORTS.update(names)
        users = [text for rel, text in sources.items() if rel.startswith(SHARED)
                 and os.path.splitext(os.path.basename(rel))[0] in names]
    count = 0
    for rel, text in sources.items():
        if not belongs(rel, text) or rel in pending:
            continue
        link = os.path.join(out, rel)
        os.makedirs(os.path.dirname(link), exist_ok=True)
        if APP == 'novel' and rel.startswith(SHARED) and 'import android.support.' in text:
            open(link, 'w', encoding='utf-8').write(jetify(text))
        else:
            os.symlink(os.path.join(JAVA, rel), link)
        count += 1
    print(f'[android.py] {APP}: {count} source files selected ({MODE})')


def prepare_res(src, dst):
    """Copies a library's res/ into a form aapt 1 reads (see the build facts in the guide)."""
    macros, ids = {}, set()
    for folder in os.listdir(src):
        for name in os.listdir(os.path.join(src, folder)):
            text = open(os.path.join(src, folder, name), encoding='utf-8', errors='replace').read() \
                if name.endswith('.xml') else ''
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        v = re.search(r'-v(\d+)$', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(path, os.path.join(dst, folder, name))
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

            def styleable(m):
                seen = set()

                def attr(a):
                    n = a.group(1)
                    if n.startswith('android:'):
                        if n in seen:
                            return ''
                        seen.add(n)
                        return f'<attr name="{n}"/>'
                    return a.group(0)
                return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?/>', attr, m.group(0))
            text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
            ids.update(re.findall(r'@id/([A-Za-z0-9_]+)', text))
            open(os.path.join(dst, folder, name), 'w', encoding='utf-8').write(text)
    return ids


def unpack_libraries():
    """Classes of each AAR into target/classes; res/ prepared for aapt. Returns (res dirs, packages)."""
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    entries = open(os.path.join(TARGET, 'classpath.txt')).read().strip().split(os.pathsep)
    res_dirs, packages, ids = [], [], set()
    for aar in sorted(e for e in entries if e.endswith('.aar')):
        # group, artifact and version: two artifacts of one name (e.g. runtime-1.1.1) stay apart
        name = '_'.join(os.path.normpath(aar).split(os.sep)[-4:-1])
        lib = os.path.join(TARGET, 'aar', name)
        if not os.path.exists(os.path.join(lib, '.done')):
            shutil.rmtree(lib, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(os.path.join(lib, 'raw'))
            raw = os.path.join(lib, 'raw')
            jars = [os.path.join(raw, 'classes.jar')]
            if os.path.isdir(os.path.join(raw, 'libs')):
                jars += [os.path.join(raw, 'libs', j) for j in os.listdir(os.path.join(raw, 'libs')) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            # Kotlin finds an AAR's top-level functions through its .kotlin_module
                            if member.endswith('.class') and not member.startswith('META-INF/versions/') \
                                    or member.startswith('META-INF/') and member.endswith('.kotlin_module'):
                                z.extract(member, classes)
            if os.path.isdir(os.path.join(raw, 'res')) and os.listdir(os.path.join(raw, 'res')):
                found = prepare_res(os.path.join(raw, 'res'), os.path.join(lib, 'res'))
                open(os.path.join(lib, 'ids.txt'), 'w').write('\n'.join(sorted(found)))
            open(os.path.join(lib, '.done'), 'w').close()
        if os.path.isdir(os.path.join(lib, 'res')):
            res_dirs.append(os.path.join(lib, 'res'))
            ids.update(open(os.path.join(lib, 'ids.txt')).read().split())
        manifest = open(os.path.join(lib, 'raw', 'AndroidManifest.xml'), encoding='utf-8').read()
        r_txt = os.path.join(lib, 'raw', 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    ids_dir = os.path.join(TARGET, 'aar', 'ids', 'values')
    os.makedirs(ids_dir, exist_ok=True)
    open(os.path.join(ids_dir, 'ids.xml'), 'w').write(
        '<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    return res_dirs + [os.path.dirname(ids_dir)], sorted(set(packages) - {'dmw.comicworld.app'})


def run_aapt(res_dirs, packages):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(MODULE, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(TARGET, 'classes', 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '-S', os.path.join(MODULE, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    # android:lStar left the styleables above, but AndroidX classes still read
    # R.styleable.ColorStateListItem_android_lStar: it gets the index of the library's own lStar.
    for folder, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(folder, name)
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'\n(\s*)public static final int (\w+)_lStar = (\d+);',
                          lambda m: m.group(0) + ('' if f' {m.group(2)}_android_lStar ' in text else
                                                  f'\n{m.group(1)}public static final int {m.group(2)}_android_lStar = {m.group(3)};'),
                          text)
            open(path, 'w', encoding='utf-8').write(text)
    config = os.path.join(TARGET, 'classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n'
        f'android_merged_assets={os.path.join(MODULE, "src", "main", "assets")}\n'
        'android_custom_package=dmw.comicworld.app\n')


select_sources()
run_aapt(*unpack_libraries())
