#!/usr/bin/env python3
"""Build step between dependency copy and compilation (run by the pom at generate-sources).

Unpacks every AAR that maven-dependency-plugin copied into target/aar: its classes.jar and
libs/*.jar into target/classes, its res/ into target/aar-res/<name> with the rewrites that
aapt 1 needs. Then runs aapt over src/main/res and those folders, writing both R classes of the
app and one R class per library package into target/generated-sources/r, and the resource
table into target/resources.ap_. Last, it writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(root, 'target')
classes = os.path.join(target, 'classes')
staged = os.path.join(target, 'aar-res')
shutil.rmtree(staged, ignore_errors=True)
os.makedirs(classes, exist_ok=True)

FORMAT_ON_ANDROID_ATTR = re.compile(r'(<attr name="android:[^"]+")\s+format="[^"]*"')
LSTAR = re.compile(r'\s*<attr name="android:lStar"[^>]*/>')
ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
ID_TAG_PAIR = re.compile(r'<id name="([^"]+)"\s*>\s*</id>')
SKIPPED_FOLDER = re.compile(r'-v3[1-5](-|$)')


def rewrite(path, folder):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = text
    if folder.startswith('values'):
        new = ID_TAG.sub(r'<item type="id" name="\1"/>', new)
        new = ID_TAG_PAIR.sub(r'<item type="id" name="\1"/>', new)
        new = LSTAR.sub('', new)
        new = FORMAT_ON_ANDROID_ATTR.sub(r'\1', new)
    if folder.startswith('layout'):
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


packages, res_dirs = [], []
for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
        package = re.search(r'package="([^"]+)"', manifest)
        for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
            tmp = os.path.join(target, 'aar-jar.tmp')
            with open(tmp, 'wb') as out:
                out.write(z.read(jar))
            with zipfile.ZipFile(tmp) as j:
                for entry in j.namelist():
                    if not entry.endswith('/') and not entry.startswith('META-INF/versions/'):
                        j.extract(entry, classes)
            os.remove(tmp)
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            continue
        dest = os.path.join(staged, name)
        for entry in res:
            folder = entry.split('/')[1]
            if SKIPPED_FOLDER.search(folder):
                continue
            z.extract(entry, dest)
            if entry.endswith('.xml'):
                rewrite(os.path.join(dest, entry), folder)
        res_dirs.append(os.path.join(dest, 'res'))
        if package and package.group(1) not in packages:
            packages.append(package.group(1))

r_out = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(r_out, ignore_errors=True)
os.makedirs(r_out)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-S', os.path.join(root, 'src/main/res')]
for d in res_dirs:
    command += ['-S', d]
command += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', r_out,
            '--extra-packages', ':'.join(packages + ['gr.fenlevio.mobileapp.android']),
            '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(command, check=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write(f'android_resource_apk={target}/resources.ap_\n'
            f'android_merged_manifest={root}/src/main/AndroidManifest.xml\n'
            'android_custom_package=gr.fenlevio.mobileapp\n')
