#!/usr/bin/env python3
"""Android part of the Maven build (called by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path and has no aapt step, so this script:
 1. unpacks classes.jar (and libs/*.jar) of every AAR in target/aars into target/classes
    (androidx.test's into target/test-classes), so javac, kotlinc and the tests see them;
 2. copies each AAR's res/ with Material's <macro> values inlined (Debian's aapt rejects <macro>);
 3. runs Debian's aapt over src/main/res and the libraries' res/: R.java for the app and every
    library package, and the resource package that Robolectric loads;
 4. writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, target = sys.argv[1], sys.argv[2]
aars = os.path.join(target, 'aars')
out_res = os.path.join(target, 'aar-res')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
r_dir = os.path.join(target, 'generated-sources', 'r')
framework = '/usr/share/android-framework-res/framework-res.apk'
stamp = os.path.join(target, 'aar-res', '.done')


def inline_macros(res):
    """Replaces every @macro/NAME by its value and drops the <macro> elements."""
    macros = {}
    pat = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for name, value in pat.findall(text):
                    macros[name] = value.strip()
    if not macros:
        return
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8').read()
            new = pat.sub('', text)
            for _ in range(3):
                new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)


def old_aapt_fixes(res):
    """Rewrites what Debian's aapt (Android 10) can't read: bare <id> tags, formats on android: attrs,
    ids used before they are declared, and the folders for API levels past its framework (v30 on)."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and not os.path.basename(root).startswith('values'):
                p = os.path.join(root, f)
                text = open(p, encoding='utf-8').read()
                new = text.replace('"@id/', '"@+id/')
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml') or not os.path.basename(root).startswith('values'):
                continue
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)


# Framework attributes newer than Debian's framework-res (Android 10) that library styleables use,
# with their ids in android.R.attr: taken out before aapt, put back into R afterwards.
NEW_FRAMEWORK_ATTRS = {'lStar': 0x01010647}
stripped = set()


def strip_new_attrs(res):
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml') or not os.path.basename(root).startswith('values'):
                continue
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8').read()
            new = text
            for attr in NEW_FRAMEWORK_ATTRS:
                tag = '<attr name="android:%s"/>' % attr
                for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', new, re.S):
                    if tag in m.group(2):
                        stripped.add((m.group(1).replace('.', '_'), attr))
                new = new.replace(tag, '')
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)


def restore_new_attrs():
    """Puts each stripped framework attribute back into its styleable arrays and index fields."""
    for root, _, files in os.walk(r_dir):
        for f in files:
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8').read()
            for styleable, attr in sorted(stripped):
                m = re.search(r'(public static final int\[\] %s = \{)(.*?)(\};)' % styleable, text, re.S)
                if not m:
                    continue
                ids = [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
                new_id = NEW_FRAMEWORK_ATTRS[attr]
                pos = sum(1 for i in ids if i < new_id)
                ids.insert(pos, new_id)
                text = text[:m.start()] + m.group(1) + ', '.join('0x%08x' % i for i in ids) + m.group(3) + text[m.end():]

                def shift(fm):
                    idx = int(fm.group(2))
                    return '%s%d;' % (fm.group(1), idx + 1 if idx >= pos else idx)
                text = re.sub(r'(public static (?:final )?int %s_[A-Za-z0-9_]+ = )(\d+);' % styleable, shift, text)
                text = text.replace(m.group(1), 'public static final int %s_android_%s = %d;\n        %s'
                                    % (styleable, attr, pos, m.group(1)), 1)
            open(p, 'w', encoding='utf-8').write(text)


def unpack():
    packages, res_dirs = [], []
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        dest = test_classes if name.startswith('androidx.test.') else classes
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    tmp = os.path.join(target, 'aar-tmp.jar')
                    with open(tmp, 'wb') as fh:
                        fh.write(z.read(entry))
                    with zipfile.ZipFile(tmp) as jar:
                        for member in jar.namelist():
                            # kotlinc finds a library's top-level functions through its .kotlin_module.
                            if member.endswith('.class') or (member.startswith('META-INF/') and member.endswith('.kotlin_module')):
                                jar.extract(member, dest)
                    os.remove(tmp)
            res_entries = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
            if res_entries and dest == classes:
                d = os.path.join(out_res, name[:-4])
                shutil.rmtree(d, ignore_errors=True)
                for e in res_entries:
                    z.extract(e, d)
                inline_macros(os.path.join(d, 'res'))
                old_aapt_fixes(os.path.join(d, 'res'))
                strip_new_attrs(os.path.join(d, 'res'))
                res_dirs.append(os.path.join(d, 'res'))
            if dest == classes and pkg not in packages:
                packages.append(pkg)
    return packages, res_dirs


def main():
    packages, res_dirs = unpack()
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', r_dir, '-F', apk,
           '--extra-packages', ':'.join(packages), '-S', os.path.join(base, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    restore_new_attrs()
    conf = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as fh:
        fh.write('android_resource_apk=%s\n' % apk)
        fh.write('android_merged_manifest=%s\n' % manifest)
        fh.write('android_merged_assets=%s\n' % assets)
        fh.write('android_custom_package=com.velsalor.dispatch\n')


main()
